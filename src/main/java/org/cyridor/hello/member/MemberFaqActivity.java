/*
 * Shows the membership FAQ screen, whose back icon finishes the activity and whose FAQ text
 * scrolls within its own view through ScrollingMovementMethod.
 */
package org.cyridor.hello.member;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.R;

public class MemberFaqActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_faq);
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        TextView tvFaq = findViewById(R.id.tvFaq);
        tvFaq.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
