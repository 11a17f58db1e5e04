/*
 * Email sign-in screen. Its button reads the email, trimmed, and the password, untrimmed; if
 * either is empty it shows a short toast and stops before any Auth call. Otherwise it asks
 * Firebase Auth to sign in. Success starts MainActivity, and failure shows the exception's message
 * in a long toast and stays here.
 */
package galbefen.girlchat.datingapps.Start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import galbefen.girlchat.datingapps.Main.MainActivity;
import galbefen.girlchat.datingapps.R;

public class LoginActivity extends AppCompatActivity {

    EditText loginEmail;
    EditText loginPassword;
    Button buttonLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        loginEmail = findViewById(R.id.loginEmail);
        loginPassword = findViewById(R.id.loginPassword);
        buttonLogin = findViewById(R.id.buttonLogin);

        buttonLogin.setOnClickListener(view -> {
            // Only the email is trimmed, so " a@b " still matches a@b, while spaces typed into the
            // password count as part of it.
            String email = loginEmail.getText().toString().trim();
            String password = loginPassword.getText().toString();

            if (email.isEmpty() || password.isEmpty()) {
                Toast.makeText(LoginActivity.this, "Enter your email and password", Toast.LENGTH_SHORT).show();
                return;
            }

            // The listener is bound to this activity, so it is dropped if the activity stops
            // before the task completes.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            // This activity is not finished, so Back from MainActivity returns
                            // here.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        } else {
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        });
    }
}
