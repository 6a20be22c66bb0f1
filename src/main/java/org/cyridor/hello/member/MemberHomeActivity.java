/*
 * Hosts the membership centre: it fetches the membership levels off the main thread, builds
 * bottom-sheet choices from them and swaps in a fragment for the chosen level. onCreate reads the
 * caller's from and scope extras, then loadLevels posts the response to the main thread. There,
 * initSelects picks a level and calls selectMember, which updates the title, header image and
 * fragment. Tapping the title reopens the choice sheet, whose callback also goes through
 * selectMember.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.member.model.MemberLevelsResp;
import org.cyridor.hello.view.BottomSelectDialog;
import org.cyridor.hello.view.IBottomSelect;

/**
 * 会员中心
 */
public class MemberHomeActivity extends BaseCompatActivity {

    public static final int FROM_HOME = 1;
    public static final int FROM_CHAT = 2;
    public static final int FROM_LIVE = 3;

    /**
     * Caller code from the intent, defaulting to FROM_HOME; only FROM_CHAT and FROM_LIVE change
     * what onBackPressed does.
     */
    private int from;
    /**
     * Scope of the level on show; it is seeded from the intent, replaced on each accepted
     * selection and compared to skip reselecting the same level.
     */
    private String scope;
    private TextView tvTitle;
    private ImageView ivTopBG;
    private List<IBottomSelect> selects;
    List<MemberLevelsResp.RESULT> levels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_home);
        from = getIntent().getIntExtra("from", FROM_HOME);
        /*用于记录上次选中的会员 * */
        scope = getIntent().getStringExtra("scope");

        ivTopBG = findViewById(R.id.ivTopBG);

        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(view -> {
            // selects stays null until a successful level load, so taps before then do nothing.
            if (null == selects || selects.isEmpty()) {
                return;
            }
            BottomSelectDialog dialog = new BottomSelectDialog(selects);
            dialog.show(getSupportFragmentManager(), "");
            dialog.setSelectCallback(select -> selectMember(select.getTag(), select.getTitle(), select.getId()));
        });
        findViewById(R.id.ivFAQ).setOnClickListener(view -> {
            /*帮助*/
            Intent intent = new Intent(this, MemberFaqActivity.class);
            startActivity(intent);
        });

        loadLevels();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reopens the screen that launched the member centre, because MemberDialog finished that
        // screen before starting this one.
        if (from == MemberHomeActivity.FROM_CHAT) {
            startActivity(new Intent(this, UserChatActivity.class));
        } else if (from == MemberHomeActivity.FROM_LIVE) {
            startActivity(new Intent(this, UserLivesActivity.class));
        }
        finish();
    }

    private void loadLevels() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            MemberLevelsResp resp = NetWrapper.getMemberLevels();
            // Results are applied on the main thread because initSelects touches views. An error
            // code other than "0", or an empty list, leaves the screen with no fragment.
            AppExecutors.getInstance().mainThread().post(() -> {
                if (!"0".equals(resp.ERRORCODE) || resp.RESULT.isEmpty()) {
                    return;
                }

                initSelects(resp.RESULT);

            });
        });
    }

    private void selectMember(String scope, String title, int viewShowGroup) {
        // Skips work when the same scope is picked again, but only once the title has text, so a
        // call for the intent's scope still runs while the title is empty.
        if (!TextUtils.isEmpty(tvTitle.getText()) && scope.equals(this.scope)) {
            Log.d(">>>>", "11111");
            return;
        }

        tvTitle.setText(title);

        this.scope = scope;
        if ("insurance".equals(scope)) {

            ivTopBG.setImageResource(R.drawable.member_home_insurance_top_bg);

        } else if ("freightForwarder".equals(scope)) {

            ivTopBG.setImageResource(R.drawable.member_home_promotion_top_bg);

        } else {

            ivTopBG.setImageResource(R.drawable.member_home_top_bg);

        }
        // Looks up the level again by scope to get its agreement key and title; with no match, an
        // empty RESULT is used.
        MemberLevelsResp.RESULT result = levels.stream().filter(level -> scope.equals(level.scope)).findFirst().orElse(new MemberLevelsResp.RESULT());

        BaseSupportFragment memberHomeFragment;
        if (viewShowGroup == 1) {
            //分组的scope使用MemberHomeFragment
            memberHomeFragment = MemberHomeFragment.newInstance(scope, result.agreement.key, result.agreement.title);
        } else {
            //不分组的scope使用NoGroupedMemberHomeFragment
            memberHomeFragment = NoGroupedMemberHomeFragment.newInstance(scope, result.agreement.key, result.agreement.title);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout0, memberHomeFragment);
        // Allows the commit after state is saved, since this can run from the asynchronous load
        // callback while the activity is in the background.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initSelects(List<MemberLevelsResp.RESULT> levels) {
        this.levels = levels;
        selects = new ArrayList<>();

        MemberLevelsResp.RESULT selected = null;
        for (MemberLevelsResp.RESULT level : levels) {

            // If several levels share the intent scope, the last one wins. With no match, the
            // first level is used; it exists because loadLevels returns early on an empty list.
            if (this.scope != null
                    && this.scope.equals(level.scope)) {
                selected = level;
            }
            // Each choice maps id to viewShowGroup, tag to scope and title to name, which matches
            // the order of arguments the title-tap callback passes to selectMember.
            selects.add(new IBottomSelect() {
                @Override
                public int getId() {
                    return level.viewShowGroup;
                }

                @Override
                public String getTag() {
                    return level.scope;
                }

                @Override
                public String getTitle() {
                    return level.name;
                }
            });
        }

        if (null == selected) {
            selected = levels.get(0);
        } else {
            Log.d(">>>>", "selected is not null " + selected.scope);
        }
        selectMember(selected.scope, selected.name, selected.viewShowGroup);
    }
}
