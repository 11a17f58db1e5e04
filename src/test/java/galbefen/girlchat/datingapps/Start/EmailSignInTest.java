/*
 * Robolectric tests of email sign-in that drive the real screens. Each test opens the launcher
 * screen, clicks its email button to reach LoginActivity, fills both fields and clicks the button,
 * then idles the main looper so the completion listener runs. A success must land on MainActivity
 * showing the stored user_name. A failure must start nothing and leave the current user as it was.
 */
package galbefen.girlchat.datingapps.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import galbefen.girlchat.datingapps.Main.MainActivity;
import galbefen.girlchat.datingapps.R;
import galbefen.girlchat.datingapps.Screens;

@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

    /**
     * Screens.next casts whatever the start screen started last. If the email button opened any
     * other screen, this fails with a ClassCastException.
     */
    private LoginActivity openLogin() throws Exception {
        StartActivity start = (StartActivity) Screens.launch();
        start.findViewById(R.id.buttonStartEmail).performClick();
        return (LoginActivity) Screens.next(start);
    }

    private void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        // Idling runs the sign-in completion listener on the main thread; without it, the checks
        // would see the screen before the task's outcome was handled.
        Screens.idle();
    }

    @Test
    public void rightPasswordOpensMainScreenWithTheUsersName() throws Exception {
        // Creating the account also signs it in, which is how the test gets the uid to key the
        // users document. The later sign-in then reaches this same account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("meera@mail.example", "secret1");
        Map<String, Object> user = new HashMap<>();
        user.put("user_name", "Meera");
        FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(user);

        LoginActivity login = openLogin();
        signIn(login, "meera@mail.example", "secret1");

        MainActivity main = (MainActivity) Screens.next(login);
        assertEquals("Meera", ((TextView) main.findViewById(R.id.mainName)).getText().toString());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@mail.example", "secret2");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("nina@mail.example", "secret3");
        // nina was created last, so nina is the current user. The assertSame below therefore shows
        // that a failed sign-in as ravi leaves nina signed in.
        FirebaseUser before = FirebaseAuth.getInstance().getCurrentUser();
        LoginActivity login = openLogin();

        signIn(login, "ravi@mail.example", "wrong");
        // The wrong password reaches Firebase Auth, and its exception message becomes the toast.
        // The empty password below is stopped by the field check before any Auth call.
        assertEquals("The email or the password is wrong", ShadowToast.getTextOfLatestToast());
        signIn(login, "ravi@mail.example", "");
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(login).getNextStartedActivity());
        assertSame(before, FirebaseAuth.getInstance().getCurrentUser());
    }
}
