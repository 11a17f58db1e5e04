/*
 * Robolectric checks of the launcher screen. They cover the cover image resource, both button
 * labels, and the agreement text, whose two clickable spans each open a dialog with a title and a
 * WebView showing a policy page. A dismiss view closes that dialog.
 */
package galbefen.girlchat.datingapps.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galbefen.girlchat.datingapps.R;
import galbefen.girlchat.datingapps.Screens;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startScreenOpensWithCoverButtonsAndAgreement() throws Exception {
        StartActivity start = (StartActivity) Screens.launch();

        ImageView cover = start.findViewById(R.id.imageStart);
        // getCreatedFromResId names the resource the drawable was built from, so an unset or
        // different cover image fails here.
        assertEquals(R.drawable.gradient, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertEquals("Continue with Facebook", ((Button) start.findViewById(R.id.buttonStartFacebook)).getText().toString());
        assertEquals("Continue with Email", ((Button) start.findViewById(R.id.buttonStartEmail)).getText().toString());

        Spanned agreement = (Spanned) ((TextView) start.findViewById(R.id.aggrement)).getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The checks below index links[0] and links[1], so the first span must cover "Terms of
        // Service" and the second "Privacy Policy".
        assertEquals(2, links.length);
        assertEquals("Terms of Service", linkText(agreement, links[0]));
        assertEquals("Privacy Policy", linkText(agreement, links[1]));
    }

    @Test
    public void eachLinkOpensItsPolicyAndDismissClosesIt() throws Exception {
        StartActivity start = (StartActivity) Screens.launch();
        TextView agreementView = start.findViewById(R.id.aggrement);
        Spanned agreement = (Spanned) agreementView.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The first dialog is titled "Terms & Conditions", not the span text "Terms of Service".
        // Each row pairs a title with the URL the WebView must have loaded last.
        String[][] expected = {{"Terms & Conditions", "https://policies.example/terms"},
                {"Privacy Policy", "https://policies.example/privacy"}};

        for (int i = 0; i < links.length; i++) {
            links[i].onClick(agreementView);
            // The earlier dialog was dismissed at the end of the previous pass, so the latest
            // dialog is the one this click opened.
            Dialog policy = ShadowDialog.getLatestDialog();
            assertTrue(policy.isShowing());
            assertEquals(expected[i][0], ((TextView) policy.findViewById(R.id.which)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());

            policy.findViewById(R.id.dismiss).performClick();
            assertFalse(policy.isShowing());
        }
    }

    /**
     * This cuts out the characters a span covers, for example the words "Privacy Policy" in the
     * agreement text.
     */
    private static String linkText(Spanned text, ClickableSpan link) {
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
    }
}
