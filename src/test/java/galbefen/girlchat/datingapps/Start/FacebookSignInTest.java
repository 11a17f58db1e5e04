/*
 * Robolectric tests of Facebook sign-in from the start screen. facebookAnswers clicks the Facebook
 * button and checks that a loading dialog shows and that a Facebook login intent was started for a
 * result. It then feeds back a result code and token and idles until the listener chain finishes.
 * Accounts that Facebook knows are registered with addFacebookAccount. A new user must reach
 * RemindActivity with a stored users document, and a returning user must go straight to
 * MainActivity. Failures must hide the dialog, and the unknown-token and offline cases must start
 * nothing.
 */
package galbefen.girlchat.datingapps.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import galbefen.girlchat.datingapps.Main.MainActivity;
import galbefen.girlchat.datingapps.R;
import galbefen.girlchat.datingapps.Screens;

@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    /** Presses the Facebook button and answers Facebook's login screen as Facebook would. */
    private StartActivity facebookAnswers(int resultCode, String token) throws Exception {
        StartActivity start = (StartActivity) Screens.launch();
        start.findViewById(R.id.buttonStartFacebook).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowActivity.IntentForResult login = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
        // This takes the login intent off the plain started-activity queue too, so a later
        // Screens.next opens what the sign-in starts, not the login intent.
        shadowOf(start).getNextStartedActivity();
        // The answer goes to the start screen's onActivityResult with the login intent's request
        // code. LoginManager treats RESULT_OK without a token as an error.
        shadowOf(start).receiveResult(login.intent, resultCode,
                new Intent().putExtra(LoginManager.EXTRA_TOKEN, token));
        Screens.idle();
        return start;
    }

    @Test
    public void newUserIsRegisteredThenReturnsToTheMainScreen() throws Exception {
        // The uid is known before any sign-in, so the test can check that RemindActivity receives
        // it and that the users document is stored under it.
        String uid = FirebaseAuth.getInstance()
                .addFacebookAccount("fb-token-asha", "Asha", "asha@mail.example", "https://img.example/asha.jpg").getUid();

        RemindActivity remind = (RemindActivity) Screens.next(facebookAnswers(Activity.RESULT_OK, "fb-token-asha"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(uid, remind.getIntent().getStringExtra("user_uid"));
        assertEquals("Welcome, Asha!", ((TextView) remind.findViewById(R.id.remindName)).getText().toString());
        // This reads the document directly. The in-memory get returns an already completed task,
        // so getResult needs no idling.
        Task<DocumentSnapshot> stored = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        assertEquals("asha@mail.example", stored.getResult().getString("user_email"));
        assertEquals("https://img.example/asha.jpg", stored.getResult().getString("user_image"));

        remind.findViewById(R.id.buttonRemindContinue).performClick();
        assertTrue(Screens.next(remind) instanceof MainActivity);

        // The second login with the same token finds the users document stored by the first, so it
        // must skip RemindActivity and open MainActivity.
        MainActivity main = (MainActivity) Screens.next(facebookAnswers(Activity.RESULT_OK, "fb-token-asha"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Asha", ((TextView) main.findViewById(R.id.mainName)).getText().toString());
    }

    @Test
    public void cancelOrErrorAtFacebookDismissesTheDialog() throws Exception {
        // A cancel, and RESULT_OK without a token (an error to LoginManager), must both hide the
        // loading dialog.
        facebookAnswers(Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        facebookAnswers(Activity.RESULT_OK, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownTokenShowsTheToastAndStays() throws Exception {
        // No account has this token, so signInWithCredential fails. The screen shows its own
        // message rather than the exception's text.
        StartActivity start = facebookAnswers(Activity.RESULT_OK, "fb-token-unknown");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertEquals("User with Email id already exists. Login with email to link this account",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void offlineLookupShowsTheErrorAndStays() throws Exception {
        FirebaseAuth.getInstance().addFacebookAccount("fb-token-ravi", "Ravi", "ravi@mail.example", "https://img.example/ravi.jpg");
        // Sign-in succeeds, but the users lookup then fails. The offline state lives on the
        // instance getInstance returns, so finally turns the network back on to keep it from
        // reaching later tests.
        FirebaseFirestore.getInstance().disableNetwork();
        try {
            StartActivity start = facebookAnswers(Activity.RESULT_OK, "fb-token-ravi");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The toast carries the message of the failed document get.
            assertEquals("Failed to get document because the client is offline.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(start).getNextStartedActivity());
        } finally {
            FirebaseFirestore.getInstance().enableNetwork();
        }
    }
}
