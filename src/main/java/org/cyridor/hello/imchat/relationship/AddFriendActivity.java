/*
 * Lets the user look up another account by phone number and open its detail screen. A text watcher
 * shows the search row only while the trimmed input is non-empty. Tapping that row or the search
 * icon runs search, which asks the server on the network pool and posts the outcome back to the
 * main thread. There it shows either a not-found toast or FriendDetailActivity.
 */
package org.cyridor.hello.imchat.relationship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.ActivityAddFriendBinding;
import org.json.JSONObject;

import com.cyridor.library.yun.net.http.request.NetWrapper;

/**
 * Add a friend: the user types a phone number, the search row offers it, and the account found is
 * shown in the contact detail screen, from where the request is sent.
 */
public class AddFriendActivity extends LightBarActivity {
    /** The source of a request found by phone number (shown to the receiver). */
    private static final int JOIN_TYPE_PHONE = 2;

    private ActivityAddFriendBinding binding;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutBar.tvCenter.setText(R.string.add_friend_title);
        binding.layoutBar.ivBack.setOnClickListener(v -> finish());
        // Hidden at first because the field starts empty; afterTextChanged keeps it in step after
        // that.
        binding.searchAction.setVisibility(View.GONE);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Whitespace-only input counts as empty, so typing "  " hides the row.
                binding.searchAction.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                binding.searchActionContent.setText(getString(R.string.add_friend_search, text));
            }
        });
        // Both the row and the icon read the field again rather than the row's label, so the same
        // trimmed number reaches search.
        binding.searchAction.setOnClickListener(v -> search(binding.etSearch.getText().toString().trim()));
        binding.ivSearch.setOnClickListener(v -> search(binding.etSearch.getText().toString().trim()));
    }

    private void search(String phone) {
        // Empty input, such as tapping the icon on a blank field, makes no request.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            // searchUser returns its answer directly, so it runs on the network pool rather than
            // the main thread.
            JsonUtils.Result result = NetWrapper.searchUser(phone);
            String accountID = null;
            // Only code "0" counts as success, and any other code ends as not-found. On success
            // msg is parsed as a JSON object; a missing accountID key gives null and a parse
            // failure is swallowed, and both also end as not-found.
            if ("0".equals(result.code)) {
                try {
                    accountID = new JSONObject(result.msg).optString("accountID", null);
                } catch (Exception ignored) {
                    // no user in the answer
                }
            }
            // Copied into a final local because the posted lambda can only capture effectively
            // final variables, and accountID is reassigned above.
            final String found = accountID;
            AppExecutors.getInstance().mainThread().post(() -> {
                if (TextUtils.isEmpty(found)) {
                    Toast.makeText(this, R.string.add_friend_not_found, Toast.LENGTH_SHORT).show();
                } else {
                    // JOIN_TYPE_PHONE tells the detail screen that the account was found by a
                    // phone search.
                    FriendDetailActivity.start(this, found, JOIN_TYPE_PHONE, null);
                }
            });
        });
    }
}
