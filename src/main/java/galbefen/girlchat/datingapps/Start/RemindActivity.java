/*
 * Welcome screen reached after a first Facebook sign-in. It looks up the users document whose id
 * arrives in the user_uid intent extra and, once the read succeeds and the document exists, greets
 * the user by user_name. Its button opens MainActivity.
 */
package galbefen.girlchat.datingapps.Start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import galbefen.girlchat.datingapps.Main.MainActivity;
import galbefen.girlchat.datingapps.R;

public class RemindActivity extends AppCompatActivity {

    TextView remindName;
    Button buttonRemindContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_activity);

        remindName = findViewById(R.id.remindName);
        buttonRemindContinue = findViewById(R.id.buttonRemindContinue);

        // The caller must put the document id in this extra; the Facebook flow passes the new
        // account's uid.
        String uid = getIntent().getStringExtra("user_uid");
        FirebaseFirestore.getInstance().collection("users").document(uid).get()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult().exists()) {
                        // A user_name of Asha gives "Welcome, Asha!". A document without user_name
                        // gives "Welcome, null!", because string concatenation turns null into
                        // that word.
                        remindName.setText("Welcome, " + task.getResult().getString("user_name") + "!");
                    }
                });

        buttonRemindContinue.setOnClickListener(view ->
                startActivity(new Intent(RemindActivity.this, MainActivity.class)));
    }
}
