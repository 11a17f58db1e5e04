/*
 * Shows the signed-in user's name. It reads the users document whose id is the current Firebase
 * Auth uid, and if the read succeeds and the document exists it puts that document's user_name
 * into mainName; otherwise the view keeps its layout text.
 */
package galbefen.girlchat.datingapps.Main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import galbefen.girlchat.datingapps.R;

public class MainActivity extends AppCompatActivity {

    TextView mainName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        mainName = findViewById(R.id.mainName);

        // This needs a signed-in user, since getCurrentUser() is null when no one is signed in.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid).get()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult().exists()) {
                        mainName.setText(task.getResult().getString("user_name"));
                    }
                });
    }
}
