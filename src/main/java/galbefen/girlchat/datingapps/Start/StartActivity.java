/*
 * Shows the app's entry screen: a cover image, an email button that opens LoginActivity, a
 * Facebook button, and an agreement text whose two tappable spans open policy pages in a
 * full-screen WebView dialog. The Facebook path starts in FacebookSignIn, gets the SDK result
 * through onActivityResult and mCallbackManager, signs in to Firebase in
 * handleFacebookAccessToken, then looks up the users document for that uid. If the document is
 * missing, FirestoreRegister writes a default profile and opens RemindActivity; if it exists,
 * MainActivity opens directly. The shared dialog field is shown on click and dismissed on each
 * outcome of that path. A separate chain of private methods (readPakistani, readIndian, readusers,
 * readlocations) fills the lists from raw resources, each calling the next, and ends in writeall,
 * which writes 480 profiles to Firestore and to a text file.
 */
package galbefen.girlchat.datingapps.Start;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import galbefen.girlchat.datingapps.Main.MainActivity;
import galbefen.girlchat.datingapps.Profile.ProfileClass;
import galbefen.girlchat.datingapps.R;
import galbefen.girlchat.datingapps.locationdata;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StartActivity extends AppCompatActivity {

    Button buttonStartFacebook;
    Button buttonStartEmail;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    /**
     * Writer shared between writeusers and its sign-in callbacks; it stays null if opening the
     * file fails, and every write checks for that.
     */
    BufferedWriter bw =null;
    /**
     * Filled by readusers in file order; writeall reads entry i-1 for profile i, so this list and
     * userUids must hold at least 480 entries.
     */
    ArrayList<String> userEmails=new ArrayList<>();
    /**
     * Filled by readPakistani; writeall does not read this list.
     */
    ArrayList<String> pakistaninames=new ArrayList<>();
    /**
     * Filled by readIndian; writeall picks a random entry per profile, so the list must not be
     * empty or Random.nextInt(0) throws.
     */
    ArrayList<String> indianames=new ArrayList<>();
    ArrayList<String> userUids=new ArrayList<>();
    /**
     * Filled by readlocations with every row whose country field is not "Pakistan"; writeall draws
     * each profile's location from here.
     */
    ArrayList<locationdata> indianlocations=new ArrayList<>();
    ArrayList<locationdata> pakistanilocations=new ArrayList<>();

    private FirebaseFirestore firebaseFirestore;

    /**
     * Created in onCreate before any click, so FacebookSignIn and onActivityResult always find a
     * manager to register with and forward to.
     */
    private CallbackManager mCallbackManager;
    ImageView imageStart;
    /**
     * Progress dialog created per Facebook click; the login, Firebase and Firestore callbacks all
     * dismiss this same field when they finish.
     */
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_LAYOUT_NO_LIMITS lets the window draw outside the usual screen bounds, under the
        // system bars; the check limits it to KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    , WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Both ad SDKs are initialised before the layout is inflated, so any ad views in it find
        // an initialised SDK.
        MobileAds.initialize(this, getString(R.string.admobappid));
        AudienceNetworkAds.initialize(this);

        setContentView(R.layout.start_activity);

        firebaseFirestore = FirebaseFirestore.getInstance();

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();


        buttonStartFacebook = findViewById(R.id.buttonStartFacebook);
        buttonStartEmail = findViewById(R.id.buttonStartEmail);
        imageStart = findViewById(R.id.imageStart);


        // The gradient drawable shows until the remote cover image has loaded, and also stays if
        // the load fails.
        Picasso.get()
                .load("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/cover.jpg?alt=media&token=YOUR_STORAGE_TOKEN")
                .placeholder(R.drawable.gradient)
                .into(imageStart);


        buttonStartEmail.setOnClickListener(view -> {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
        });

        mCallbackManager = CallbackManager.Factory.create();
        // FacebookSignIn is called before the dialog is created, but its callbacks only run after
        // the login screen returns, by which time the dialog field is set.
        buttonStartFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacebookSignIn();
                dialog = new ProgressDialog(StartActivity.this);
                dialog.setMessage("Loading...");
                dialog.setCancelable(false);
                dialog.show();
            }
        });



          String term="Terms of Service";
          String policy="Privacy Policy";
          // The double spaces are part of the text, and the span offsets below depend on them.
          String text="By logging  in  you  agree  to our Dating app's "+term+" and "+policy+".";

          SpannableString spannableString=new SpannableString(text);

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPolicy("https://policies.example/terms","Terms & Conditions");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
               super.updateDrawState(ds);
               ds.setUnderlineText(true);
               ds.setFakeBoldText(true);
            }
        };
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPolicy("https://policies.example/privacy","Privacy Policy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };

        // Offsets are counted in the text above: the prefix up to and including "app's " is 48
        // characters, so "Terms of Service" (16) covers 48 to 64; " and " adds 5, so "Privacy
        // Policy" (14) covers 69 to 83. Any change to the wording must recount both pairs.
        spannableString.setSpan(termsSpan,48,64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policySpan,69,83,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView=findViewById(R.id.aggrement);
        textView.setText(spannableString);
        // LinkMovementMethod is what sends taps to the ClickableSpan onClick methods; without it
        // the spans only change how the text looks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour a span shows while it is being pressed.
        textView.setHighlightColor(getResources().getColor(R.color.colorPink));
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the Facebook login asking for email and public_profile, then registers the callback
     * that handles the result. A cancel or error only closes the progress dialog, while success
     * passes the token on to Firebase.
     */
    private void FacebookSignIn() {

        LoginManager.getInstance().logInWithReadPermissions(
                StartActivity.this, Arrays.asList("email", "public_profile"));

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                handleFacebookAccessToken(loginResult.getAccessToken());

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onError(FacebookException error) {
                dialog.dismiss();
            }
        });
    }




    /**
     * Swaps the Facebook access token for a Firebase credential and signs in with it. On success
     * it reads users/uid to decide between first-time registration and going straight to
     * MainActivity; any sign-in failure shows the same message about an existing email account.
     */
    private void handleFacebookAccessToken(AccessToken accessToken) {

        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        if(task.isSuccessful()){

                            final String uid = task.getResult().getUser().getUid();
                            final String name = task.getResult().getUser().getDisplayName();
                            final String email = task.getResult().getUser().getEmail();
                            // The photo URL is kept as a string and later reused as thumb, image
                            // and cover in the new profile.
                            final String image = task.getResult().getUser().getPhotoUrl().toString();

                            firebaseFirestore.collection("users").document(uid).get()
                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                            // Three outcomes: a failed read shows the error, a
                                            // missing document means a first Facebook login and
                                            // goes on to registration, and an existing document
                                            // means a returning user.
                                            if(!task.isSuccessful()){

                                                dialog.dismiss();
                                                Toast.makeText(getApplicationContext(), task.getException().getMessage(),
                                                        Toast.LENGTH_LONG).show();

                                            }else if(!task.getResult().exists()){

                                                // The dialog stays open here; FirestoreRegister
                                                // dismisses it once the write finishes.
                                                FirestoreRegister(uid, name, email, image);

                                            }else{

                                                dialog.dismiss();
                                                WelcomePage();

                                            }

                                        }
                                    });

                        }else {
                            dialog.dismiss();
                            // Sign in fails
                            Toast.makeText(getApplicationContext(), "User with Email id already exists. Login with email to link this account",
                                    Toast.LENGTH_LONG).show();

                        }

                    }
                });

    }




    /**
     * Builds the profile for a first-time Facebook user from the four given values plus fixed
     * defaults for gender, birthday, age, location, coordinates and texts. It writes the map to
     * users/uid, replacing any document there, and opens RemindActivity with the uid only if the
     * write succeeds.
     */
    private void FirestoreRegister(String useruid, String username, String useremail, String userimage){

        Map<String, Object> userMap = new HashMap<>();
        userMap.put("user_uid", useruid);
        userMap.put("user_email", useremail);
        userMap.put("user_epass", "");
        userMap.put("user_name", username);
        userMap.put("user_gender", "Male");
        userMap.put("user_birthday", "01/01/1990");
        userMap.put("user_birthage", "25");
        userMap.put("user_city", "Mumbai");
        userMap.put("user_state", "Maharashtra");
        userMap.put("user_country", "India");
        userMap.put("user_location", "Bandra");
        userMap.put("user_thumb", userimage);
        userMap.put("user_image", userimage);
        userMap.put("user_cover", userimage);
        userMap.put("user_status", "offline");
        userMap.put("user_looking", "Woman");
        userMap.put("user_about", "Hi! Everybody I am newbie here.");
        userMap.put("user_latitude", "19.075983");
        userMap.put("user_longitude", "72.877655");
        // Both timestamps are taken on the device when the map is built.
        userMap.put("user_online", Timestamp.now());
        userMap.put("user_joined", Timestamp.now());
        userMap.put("user_verified", "yes");
        userMap.put("user_facebook", "yes");
        userMap.put("user_dummy", "yes");

        firebaseFirestore.collection("users").document(useruid).set(userMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        // Dismissed before the result is checked, so the dialog closes on both
                        // success and failure.
                        dialog.dismiss();
                        if(task.isSuccessful()){

                            RemindPage(useruid);

                        }else{
                            Toast.makeText(getApplicationContext(), task.getException().getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }




    private void WelcomePage() {

        startActivity(new Intent(StartActivity.this, MainActivity.class));

    }

    private void RemindPage(String uid){

        // The uid travels under the "user_uid" extra key.
        Intent remind = new Intent(StartActivity.this, RemindActivity.class);
        remind.putExtra("user_uid", uid);
        startActivity(remind);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Loads every link inside the same WebView and returns true, so taps in a policy page stay in
     * the dialog instead of opening an outside browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Builds a cancelable full-screen dialog from the showpolicies layout with a transparent
     * window background, loads the URL into its WebView, and shows the title in the header. This
     * local dialog shadows the progress-dialog field, so the two never touch.
     */
    private void showPolicy(String url, String title) {
        final Dialog dialog = new Dialog(this,R.style.FullScreenDialogTheme);
        dialog.setContentView(R.layout.showpolicies);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView dismiss=dialog.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(v->{
            if(dialog.isShowing())dialog.dismiss();
        });
        WebView webView = dialog.findViewById(R.id.webview);
        webView.setWebViewClient(new MyBrowser());
        webView.loadUrl(url);

        TextView titleView=dialog.findViewById(R.id.which);
        titleView.setText(title);
        dialog.show();

    }

    /**
     * Starts one account creation per address image1 to image80, all with the same password; the
     * calls run asynchronously, and only successes are logged and toasted.
     */
    private void createusers(){
        firebaseAuth = FirebaseAuth.getInstance();
        for(int i=1;i<=80;i++){
            String email="image"+i+"@mail.example";
            firebaseAuth.createUserWithEmailAndPassword(email, "YOUR_PASSWORD")
                    .addOnCompleteListener((task)-> {
                        Log.d("+++reched===",email);

                        if(task.isSuccessful()){
                            Log.d("===created===",email);
                            Toast.makeText(StartActivity.this, "created "+email, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    /**
     * Signs in to each of the 80 accounts that createusers makes and writes one "email,uid" line
     * per success to indianchat.txt in external storage; that is the format readusers expects for
     * its first 80 lines.
     */
    private void writeusers(){
        firebaseAuth = FirebaseAuth.getInstance();

        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
        File file=new File(baseDir,"indianchat.txt");
        try {
            bw =new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A one-element array because the anonymous callback can only capture effectively final
        // locals; the callbacks run on the main thread, so the plain increment is not shared
        // across threads.
        final int[] completed = {0};
        for(int i=1;i<=80;i++){
            String email="image"+i+"@mail.example";

            firebaseAuth.signInWithEmailAndPassword(email, "YOUR_PASSWORD")
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {

                            if(task.isSuccessful()){
                                // Overwrites the activity's firebaseUser field with the account
                                // that has just signed in.
                                firebaseUser = task.getResult().getUser();
                                String out=firebaseUser.getEmail()+","+firebaseUser.getUid();

                                try {
                                    if(bw!=null){
                                        bw.write(out);
                                        bw.newLine();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Log.d("----------",out);
                            }

                            // The last sign-in to complete closes the output file
                            if(++completed[0]==80){
                                try {
                                    if(bw!=null){
                                        bw.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        }
    }



    /**
     * Builds 480 female profiles and for each one writes a "~"-separated line to
     * indianchatprofiles.txt and sets users/uid in Firestore. It needs readIndian, readusers and
     * readlocations to have run first, which the reader chain ensures by calling this last.
     */
    private void writeall(){

        Random random=new Random();

        // One map is reused for every profile; each pass overwrites the same keys before it is
        // handed to set().
        Map<String,Object> userMap=new HashMap<>();

        BufferedWriter bw = null;
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator;
        File file=new File(baseDir,"indianchatprofiles.txt");
        try {
            bw = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int i=1;
        while(i<=480){

            ProfileClass pc=new ProfileClass();

            // Day is 1 to 27, month 1 to 12 and year 1990 to 2000 (nextInt(11) gives 0 to 10), so
            // every generated date exists in any month.
            int day=random.nextInt(27)+1;
            int month =random.nextInt(12)+1;
            int year=1990+random.nextInt(11);

            // Written as "day-month-year" without padding, which is the format AgeUser splits on
            // "-".
            String birthday=day+"-"+month+"-"+year;
            String birthage=AgeUser(birthday);

            // The same index feeds the map and the ProfileClass, so both hold the same name.
            int number=random.nextInt(indianames.size());

            userMap.put("user_name",indianames.get(number));
            pc.setUser_name(indianames.get(number));

            // One location index per profile, so city, state, country and coordinates all come
            // from the same row.
            int locationnumber=random.nextInt(indianlocations.size());
            userMap.put("user_city",indianlocations.get(locationnumber).getCity());
            userMap.put("user_state",indianlocations.get(locationnumber).getState());
            userMap.put("user_country",indianlocations.get(locationnumber).getCountry());
            userMap.put("user_location",indianlocations.get(locationnumber).getCity()
                    +","+indianlocations.get(locationnumber).getState()
                    +","+indianlocations.get(locationnumber).getCountry());
            userMap.put("user_latitude",indianlocations.get(locationnumber).getLati());
            userMap.put("user_longitude",indianlocations.get(locationnumber).getLongi());

            pc.setUser_city(indianlocations.get(locationnumber).getCity());
            pc.setUser_state(indianlocations.get(locationnumber).getState());
            pc.setUser_country(indianlocations.get(locationnumber).getCountry());
            pc.setUser_location(indianlocations.get(locationnumber).getCity()
                    +","+indianlocations.get(locationnumber).getState()
                    +","+indianlocations.get(locationnumber).getCountry());
            pc.setUser_latitude(indianlocations.get(locationnumber).getLati());
            pc.setUser_longitude(indianlocations.get(locationnumber).getLongi());



            // Profile i takes the i-th uid and email; entries 1 to 80 come from the "email,uid"
            // part of the users file and the rest from the "uid,email" part.
            userMap.put("user_uid",userUids.get(i-1));
            userMap.put("user_email", userEmails.get(i-1));
            userMap.put("user_epass","YOUR_PASSWORD");
            userMap.put("user_gender", "Female");
            userMap.put("user_birthday",birthday );
            userMap.put("user_birthage", birthage);
            pc.setUser_uid(userUids.get(i-1));
            pc.setUser_email(userEmails.get(i-1));
            pc.setUser_epass("YOUR_PASSWORD");
            pc.setUser_gender("Female");
            pc.setUser_birthage(birthage);
            pc.setUser_birthday(birthday);

            String[] emailparts=userEmails.get(i-1).split("@");
            String actualname=emailparts[0];

            // The first 80 profiles take their images from the girlchat folder and profiles 81 to
            // 480 from pakigirlchat.
            if(i < 81){
                userMap.put("user_thumb", "https://images.example/girlchat/"+actualname+".webp");
                userMap.put("user_image", "https://images.example/girlchat/"+actualname+".webp");
                userMap.put("user_cover", "https://images.example/girlchat/"+actualname+".webp");
            }
            else {
                userMap.put("user_thumb", "https://images.example/pakigirlchat/"+actualname+".webp");
                userMap.put("user_image", "https://images.example/pakigirlchat/"+actualname+".webp");
                userMap.put("user_cover", "https://images.example/pakigirlchat/"+actualname+".webp");
            }

            userMap.put("user_status", "online");
            userMap.put("user_looking", "Man");
            userMap.put("user_about", "Hey there! Let's connect.");
            userMap.put("user_online", Timestamp.now());
            userMap.put("user_joined", Timestamp.now());

            if(i < 81){
                pc.setUser_thumb("https://images.example/girlchat/"+actualname+".webp");
                pc.setUser_image("https://images.example/girlchat/"+actualname+".webp");
                pc.setUser_cover("https://images.example/girlchat/"+actualname+".webp");
            }
            else {
                pc.setUser_thumb("https://images.example/pakigirlchat/"+actualname+".webp");
                pc.setUser_image("https://images.example/pakigirlchat/"+actualname+".webp");
                pc.setUser_cover("https://images.example/pakigirlchat/"+actualname+".webp");
            }

            // Field order in the line is name, city, state, country, location, latitude,
            // longitude, uid, email, password, gender, age, birthday, thumb, image, cover, then
            // the fixed status, looking and about texts.
            String writeprofile=pc.getUser_name()+"~"+pc.getUser_city()+"~"+pc.getUser_state()+"~"+pc.getUser_country()+"~"
                    +pc.getUser_location()+"~"
                    +pc.getUser_latitude()+"~"+pc.getUser_longitude()+"~" +pc.getUser_uid()+"~"+
                        pc.getUser_email()+"~"+ pc.getUser_epass()+"~"+pc.getUser_gender()+"~"+pc.getUser_birthage()+"~"
                            +pc.getUser_birthday()
                            +"~"+pc.getUser_thumb()+"~"+pc.getUser_image()+"~"+pc.getUser_cover()
                            +"~"+"Online"+"~"+"Man"+"~"+"Hey there! Let's connect.";

            if(bw!=null){
                try {
                    bw.write(writeprofile);
                    bw.newLine();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }

            // Each set() is started without waiting for the one before, so all 480 writes are in
            // flight together and are only logged.
            firebaseFirestore.collection("users").document(userUids.get(i-1)).set(userMap)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            if(task.isSuccessful()){
                                Log.d("+++------+Successful", String.valueOf(userMap.get("user_uid")));
                            }
                            else {
                                Log.d("+++--------","failed");
                            }


                        }
                    });
            i++;

        }

        // Closed right after the loop, since file writes here are synchronous, unlike the
        // Firestore writes.
        if(bw!=null){
            try {
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Splits a "day-month-year" string and returns the age in whole years as a string: the
     * difference between the current year and the birth year, minus one if today's day of year is
     * still before the birthday's. For example, with a year difference of 30, today at day 100 and
     * the birthday at day 166, the result is "29".
     */
    private String AgeUser(final String birthday) {

        String[] dateparts = birthday.split("-");
        final int dd = Integer.parseInt(dateparts[0]);
        final int mm = Integer.parseInt(dateparts[1]);
        final int yy = Integer.parseInt(dateparts[2]);

        final Calendar birth = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        // Calendar months are zero-based
        birth.set(yy, mm - 1, dd);

        // The current year comes from the device clock, so the same birthday can give a different
        // age on a later run.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int todayofyear = today.get(Calendar.DAY_OF_YEAR);
        int birthdayofyear = birth.get(Calendar.DAY_OF_YEAR);

        if (todayofyear < birthdayofyear) {
            age--;
        }

        return Integer.toString(age);
    }


    /**
     * Reads the raw resource convertcsv line by line and keeps, for each line, the text before the
     * first comma with quotes, dots, commas and apostrophes removed. Each line must contain a
     * comma, because indexOf returns -1 otherwise and substring throws. It then calls readIndian,
     * which starts the rest of the chain.
     */
    private void readPakistani(Context context){

        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier("convertcsv",
                "raw", context.getPackageName()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";

        try {
            line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // readLine returns null at the end, which ends the loop; after an IOException, line keeps
        // its previous value.
        while (line != null) {

            int endIndex = line.indexOf(",");
            String subline = line.substring(0, endIndex);
            String value = subline.replace("\"", "")
                                  .replace(".","")
                                  .replace(",","")
                                  .replace("'","");

            pakistaninames.add(value);
            Log.d("====Pakistani name  ", value);

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        readIndian(context);
    }

    /**
     * Reads the raw indianchat resource into userUids and userEmails, with each line split on
     * commas, then calls readlocations.
     */
    private void readusers(){

        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier("indianchat",
                "raw", getPackageName()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";

        try {
            line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int count=1;
        while (line != null) {
            // The first 80 lines are "email,uid", the rest "uid,email"
            if(count < 81){
                // A line without a comma gives a one-element array, and fields[1] throws.
                String[] fields = line.split(",");
                userUids.add(fields[1]);
                userEmails.add(fields[0]);
            }
            else {
                String[] fields = line.split(",");
                userUids.add(fields[0]);
                userEmails.add(fields[1]);
            }
            Log.d("===Users"+count, "  "+line);
            count++;

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        readlocations();
    }

    /**
     * Reads the raw locations resource and keeps only rows with at least five comma-separated
     * fields, passing the first five to locationdata in order. Rows whose third field is exactly
     * "Pakistan" go to pakistanilocations and all others to indianlocations; writeall is called at
     * the end.
     */
    private void readlocations(){
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier("locations",
                "raw", getPackageName()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";

        try {
            line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        while (line != null) {
            String[] location =line.split(",");
            // Shorter rows, such as blank lines, are skipped so the index reads below stay in
            // range.
            if(location.length > 4){
               Log.d("====LOCATIONS", line.replace(","," "));
               if(location[2].equals("Pakistan")){
                   pakistanilocations.add(new locationdata(location[0],location[1],location[2],location[3],location[4]));
               }
               else indianlocations.add(new locationdata(location[0],location[1],location[2],location[3],location[4]));
            }

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        writeall();
    }


    /**
     * Same cleaning as readPakistani, applied to the indianames resource, filling the list that
     * writeall picks names from; it then calls readusers.
     */
    private void readIndian(Context context){

        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier("indianames",
                "raw", context.getPackageName()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";

        try {
            line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        while (line != null) {

            int endIndex = line.indexOf(",");
            String subline = line.substring(0, endIndex);
            String value = subline.replace("\"", "")
                    .replace(".","")
                    .replace(",","")
                    .replace("'","");

            indianames.add(value);
            Log.d("====Indian name  ", value);

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        readusers();
    }
}
