/*
 * Opens the invite screen from the dashboard drawer and checks that it shows the user's membership
 * code and the coins-per-invite line, that tapping the code puts it on the clipboard, and that the
 * share view starts a chooser around a send intent whose text carries the code.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.price.btg.R;

import org.json.JSONObject;
import org.junit.Test;

public class InviteTest extends AppTestBase {

    @Test
    public void drawerOpensTheInviteWithCodeAndCoinsTheCodeCopiesAndShares() throws Exception {
        JSONObject user = newUser("issue7-invite");
        String code = user.getString("membership_code");
        // The code is passed lower-cased to sign in, yet the screen must show it as the server
        // returned it.
        Activity invite = WalletTest.fromDrawer(user.getString("user_id"), code.toLowerCase(), "Invite friends");

        assertEquals(InviteActivity.class, invite.getClass());
        TextView codeView = invite.findViewById(R.id.tvUserCode);
        assertEquals(code, codeView.getText().toString());
        assertEquals("+10 Coins per invite", ((TextView) invite.findViewById(R.id.tvCoinLive)).getText().toString());

        codeView.performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code must make it the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT, which is where the text is read
        // from.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("invite friends and earn both unlimited coins"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
