/*
 * Fragment that shows the detail of one red-packet chat message: the sender's avatar and name, the
 * title, the total amount and a list of claim records. The message is passed to the constructor.
 * prepareData runs on the network executor, reads the sender's contact from the local database and
 * parses the message content. It then posts the header updates and, after two network calls, the
 * claim list back to the main thread. calcAmount formats every amount shown, in the header and in
 * the rows.
 */
package org.cyridor.hello.imchat.chatdetail.redpacket;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.status.MsgArray;

import java.util.Map;
import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.databinding.DialogRedPacketDetailBinding;
import org.cyridor.hello.imchat.bean.RedPacketDetail;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.liveV2.model.LotteryInfo;
import org.cyridor.hello.liveV2.model.LotteryRecordListResp;
import org.cyridor.hello.util.TimeUtils;

public class RedPacketFragment extends BaseSupportFragment {
    private DialogRedPacketDetailBinding binding;
    /**
     * The message whose content and sender fill the page; the no-argument constructor leaves it
     * null.
     */
    private final MessageEntity entity;
    private BaseRecyclerAdapter<LotteryInfo> mAdapter;

    public RedPacketFragment() {
        this(null);
    }

    public RedPacketFragment(MessageEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the page has lost its message, so it closes as back would.
        if (savedInstanceState != null) {
            getParentFragmentManager().popBackStack();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogRedPacketDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivBack.setOnClickListener(v -> activity.onBackPressed());
        binding.ivMore.setOnClickListener(v -> {

        });
        binding.ivMore.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.bonusList.setLayoutManager(manager);
        mAdapter = new BaseRecyclerAdapter<LotteryInfo>(R.layout.item_red_packet_lucky) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LotteryInfo model, int position) {
                ImageLoaderUtils.loadImageView(activity, model.getHeadPic(), (ImageView) holder.findViewById(R.id.avatar));
                holder.text(R.id.nickname, model.getNickName());
                holder.text(R.id.time, TimeUtils.timeToDate(model.getCreatedTime(), "HH:mm"));
                // getAmount() is turned into a string by concatenation before the suffix is added.
                calcAmount((TextView) holder.findViewById(R.id.amount), model.getAmount() + "");
            }

            @Override
            public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SmartViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_lucky, parent, false), mListener);
            }
        };
        // Item animations are off on both the RecyclerView and the adapter, so loaded rows appear
        // without animation.
        binding.bonusList.setItemAnimator(null);
        mAdapter.setOpenAnimationEnable(false);
        binding.bonusList.setAdapter(mAdapter);
        prepareData();
    }


    private void prepareData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // The local contact variable shadows the message field, so the message is reached as
            // this.entity throughout the lambda.
            ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(this.entity.sender);
            Map map = MsgArray.parseResponse(this.entity.content);
            // rid comes from the parsed content as a string and is converted. A non-positive
            // result stops here, before any view is touched or any request is made.
            int rid = StringUtils.strToInt((String) map.get("rid"));

            if (rid <= 0) {
                return;
            }
            // View updates are posted to the main thread because this lambda runs on the network
            // executor. The title falls back to a fixed greeting and the amount to "0.0" when the
            // content lacks them.
            AppExecutors.getInstance().mainThread().post(() -> {
                ImageLoaderUtils.loadImageView(activity, entity.headIcon, binding.avatar);
                binding.nickname.setText(entity.uname);
                binding.title.setText(Optional.ofNullable((String) map.get("rt")).orElse("恭喜发财"));
                calcAmount(binding.amount, Optional.ofNullable((String) map.get("amount")).orElse("0.0"));
            });

            RedPacketDetail packetDetail = null;
            JsonUtils.Result result = NetWrapper.imBonusDetail(rid);
            if ("0".equals(result.code)) {
                packetDetail = GsonUtils.gsonToBean(result.msg, RedPacketDetail.class);
            }

            // Claim records are fetched for this rid. They reach the adapter only when ERRORCODE
            // is "0" and both RESULT and its list are non-null.
            LotteryRecordListResp resp = NetWrapper.listBonus(null, rid, null, null, null, null
                    , null, null, 0, 50);
            if ("0".equals(resp.ERRORCODE)) {
                Optional.ofNullable(resp.getRESULT())
                        .map(LotteryRecordListResp.Result::getList)
                        .ifPresent(lotteryInfos -> AppExecutors.getInstance().mainThread().post(() -> mAdapter.loadMore(lotteryInfos)));
            }
        });
    }

    /**
     * Appends the unit suffix after the amount, drawn at 40% of the text size; for "12.5" the view
     * shows 12.5 followed by the smaller suffix. An empty or null amount returns early and leaves
     * the view's current text unchanged.
     */
    private void calcAmount(TextView tv, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(amount);
        SpannableString ss = new SpannableString("乐点");
        ss.setSpan(new RelativeSizeSpan(0.4f), 0, ss.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append(ss);
        tv.setText(ssb);
    }
}
