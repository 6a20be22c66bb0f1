/*
 * Drives a RecyclerView chat list. It maps each MessageEntity in a shared list to a row type by
 * message kind and by whether the sender is the logged-in account, inflates a holder per type and
 * binds text, media, audio, location, group invitation and red-packet rows. A loading footer row
 * is shown or hidden from the hasMore and needLoading flags. Sender avatars and nicknames come
 * from a user cache that is filled on the network executor; the row is then refreshed on the main
 * thread. Audio playback state lives in currAudio and preAudio, and the bind and attach/detach
 * callbacks use it to start or stop the voice animation.
 */
package org.cyridor.hello.imchat.chatdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;
import com.cyridor.library.yun.net.socket.status.MsgArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatShowingUserContainer;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.chatdetail.widget.MediaManager;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

/**
 * Every position reads from the shared data list, so the owner must add or remove entries there
 * and then call the matching notify method. getItemViewType chooses the holder, onCreateViewHolder
 * builds it, and onBindViewHolder fills it and then calls loadUser for the avatar and nickname.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating resources, loading images and starting activities, so an Activity context
     * is expected when startActivity is called without a new-task flag.
     */
    private final Context context;
    /**
     * When true, sender lookups and friend-detail navigation use the message receiver as the group
     * id, and nicknames can be shown (see setName).
     */
    private final boolean isGroup;
    /**
     * Pixel width of one second of audio, read once in the constructor. Audio rows multiply it by
     * the clamped duration to widen the voice bubble.
     */
    private final int perSecondLength;
    /**
     * Owned and mutated by the caller; this adapter only reads it, apart from changing the status
     * field of entries. A copy-on-write list lets background lambdas call indexOf while the UI
     * thread changes it.
     */
    private final CopyOnWriteArrayList<MessageEntity> data;

    /**
     * Starts empty and is swapped for the container's map on first use, or whenever a background
     * lookup finishes, so reads always go through the latest reference.
     */
    private Map<String, PartialField.User> userMap = new ConcurrentHashMap<>();
    /**
     * Group alias per user id. Like userMap, it is replaced by the container's map rather than
     * filled in place.
     */
    private ConcurrentHashMap<String, PartialField.Alias> mUserAlias = new ConcurrentHashMap<>();

    /**
     * May be null. Image, video and red-packet taps and the audio completion callback check it
     * before calling.
     */
    private ChatAdapterListener mChatAdapterListener;

    /**
     * Message whose audio is playing now, or null. Rows equal to it start their voice animation on
     * bind or attach.
     */
    private MessageEntity currAudio;
    /**
     * Message that was playing just before currAudio. Its row stops the animation on its next
     * bind, and the field is then cleared.
     */
    private MessageEntity preAudio;

    /**
     * Set through isLoading; it decides whether the footer shows a spinner. It only changes while
     * hasMore is true.
     */
    private final AtomicBoolean needLoading = new AtomicBoolean(false);
    /**
     * Starts true. Once the owner sets it to false, the footer shows the no-more-data text and
     * isLoading stops changing needLoading.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Reentry guard for handleVoice. It is released before handleVoice returns, so it only blocks
     * overlapping calls, not a second tap after playback has started.
     */
    private final AtomicBoolean isHandling = new AtomicBoolean(false);

    /**
     * Together with isGroup, it decides whether nickname views are visible. It can change after
     * construction through setShowName, and rows pick up the change the next time they are bound.
     */
    private boolean isShowName;

    /**
     * The list is kept by reference, not copied. perSecondLength is truncated to an int, so a
     * dimension of 3.6px becomes 3.
     */
    public ChatAdapter(Context context, CopyOnWriteArrayList<MessageEntity> data, boolean isGroup, boolean isShowName) {
        this.context = context;
        this.data = data;
        this.isGroup = isGroup;
        this.isShowName = isShowName;
        this.perSecondLength = (int) context.getResources().getDimension(R.dimen.length_per_second);
    }

    public void setShowName(boolean isShowName) {
        this.isShowName = isShowName;
    }

    public void setChatAdapterListener(ChatAdapterListener galleryListener) {
        this.mChatAdapterListener = galleryListener;
    }

    /**
     * Ignored once hasMore is false. A footer that already shows the no-more text therefore cannot
     * be switched back to the spinner by a late loading call.
     */
    public void isLoading(boolean isLoading){
        if (hasMore.get()){
            needLoading.set(isLoading);
        }
    }

    /**
     * Only stores the flag. The footer row shows the change only after it is rebound or
     * reattached.
     */
    public void setHasMore(boolean hasMore){
        this.hasMore.set(hasMore);
    }

    /**
     * Refreshes a row when it scrolls back into view. The loading footer is recomputed,
     * sent-message status indicators are reapplied (which may also move a timed-out message to
     * failed), and the voice animation restarts if this row is the current audio. The position is
     * bounds-checked because a holder can be attached while the list is shrinking.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        if (pos >= 0 && pos < data.size()){
            switch (holder.getItemViewType()){
                // Loading footer, matching TYPE_LOADING. It returns early because it has no
                // message to read.
                case -1:
                    final LoadingHolder loadingHolder = (LoadingHolder) holder;
                    loadingHolder.setFooter();
                    return;
                case TYPE_SEND_TEXT:
                    final SendTextHolder textHolder = (SendTextHolder) holder;
                    final MessageEntity messageEntity = data.get(pos);
                    if (messageEntity != null){
                        setStatus(messageEntity, textHolder.ivProgress);
                    }
                    break;
                case TYPE_SEND_IMAGE:
                case TYPE_SEND_VIDEO:
                    final SendImageVideoHolder imageVideoHolder = (SendImageVideoHolder) holder;
                    final MessageEntity imVideoMessageEntity = data.get(pos);
                    if (imVideoMessageEntity != null){
                        setStatus(imVideoMessageEntity, imageVideoHolder.ivProgress);
                    }
                    break;
                case TYPE_SEND_AUDIO:
                    final SendAudioHolder audioHolder = (SendAudioHolder) holder;
                    final MessageEntity audioMessageEntity = data.get(pos);
                    if (audioMessageEntity != null){
                        setStatus(audioMessageEntity, audioHolder.ivProgress);
                        // Detach may have stopped the animation, so reattaching the playing
                        // message's row starts it again.
                        if (audioMessageEntity.equals(currAudio)){
                            final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                            if (!animationDrawable.isRunning()){
                                animationDrawable.start();
                            }
                        }
                    }
                    break;
                case TYPE_SEND_LOCATION:
                    final SendLocationHolder locationHolder = (SendLocationHolder) holder;
                    final MessageEntity locationMessageEntity = data.get(pos);
                    if (locationMessageEntity != null){
                        setStatus(locationMessageEntity, locationHolder.ivProgress);
                    }
                    break;
            }
        }
    }

    /**
     * Stops progress spinners and voice animations on rows leaving the screen so they do not keep
     * animating off-screen. The footer is reset to hidden with its no-more text gone, and
     * setFooter restores it on the next attach or bind.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        switch (holder.getItemViewType()){
            case -1:
                final LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.loadProgress.stopLoad();
                loadingHolder.noMoreTv.setVisibility(View.GONE);
                loadingHolder.mView.setVisibility(View.INVISIBLE);
                return;
            case TYPE_SEND_TEXT:
                final SendTextHolder textHolder = (SendTextHolder) holder;
                textHolder.ivProgress.stopLoad();
                break;
            case TYPE_SEND_IMAGE:
            case TYPE_SEND_VIDEO:
                final SendImageVideoHolder imageVideoHolder = (SendImageVideoHolder) holder;
                imageVideoHolder.ivProgress.stopLoad();
                break;
            case TYPE_SEND_AUDIO:
                final SendAudioHolder audioHolder = (SendAudioHolder) holder;
                audioHolder.ivProgress.stopLoad();
                // Only the audio case needs the message, to tell whether this row is the current
                // or previous clip. The position is checked because detach can happen after the
                // item has been removed.
                final int pos = holder.getLayoutPosition();
                if (pos >= 0 && pos < data.size()){
                    final MessageEntity audioMessageEntity = data.get(pos);
                    // Both the playing clip and the one just replaced are stopped, because either
                    // may still be animating when it leaves the screen.
                    if (audioMessageEntity != null && (audioMessageEntity.equals(currAudio) || audioMessageEntity.equals(preAudio))){
                        final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                        if (animationDrawable.isRunning()){
                            animationDrawable.stop();
                        }
                    }
                }
                break;
            case TYPE_SEND_LOCATION:
                final SendLocationHolder locationHolder = (SendLocationHolder) holder;
                locationHolder.ivProgress.stopLoad();
                break;
        }
    }

    /**
     * Opens the sender's profile. In a group chat it passes 4 and the receiver as the group id;
     * otherwise it passes 3 and null. Out-of-range positions, such as NO_POSITION (-1) during a
     * layout change, are ignored.
     */
    private void gotoFriendDetail(int pos){
        if (pos >= 0 && pos < data.size()){
            final MessageEntity messageEntity = data.get(pos);
            FriendDetailActivity.start(context, messageEntity.sender, isGroup ? 4 : 3, isGroup ? messageEntity.receiver : null, true);
        }
    }

    /**
     * Opens the map screen in "show" mode centred on the message's stored longitude and latitude.
     * Invalid positions do nothing.
     */
    private void gotoMap(int pos){
        if (pos >= 0 && pos < data.size()){
            final MessageEntity messageEntity = data.get(pos);
            Intent intent = new Intent();
            intent.setClass(context, ChooseMapActivity.class);
            intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "show");
            intent.putExtra(ChooseMapActivity.InputKey.lon.name(), messageEntity.lon);
            intent.putExtra(ChooseMapActivity.InputKey.lat.name(), messageEntity.lat);
            context.startActivity(intent);
        }
    }

    /**
     * Toggles playback for the audio message at pos. local is true for sent messages, so the local
     * file path is played; received messages play their url. Example: A is playing and B is
     * tapped. pre=A and cur=B, rows A and B are notified (A's bind stops its animation), and B
     * starts playing. Tapping B again gives pre=B and cur=null, the player is reset if it was
     * started, and only row B is notified.
     */
    private void handleVoice(int pos, boolean local){
        if (isHandling.compareAndSet(false, true)){
            if (pos >= 0 && pos < data.size()){
                // The old current clip becomes the previous one before the new one is chosen, so
                // the bind of its row can stop its animation.
                preAudio = currAudio;
                currAudio = data.get(pos);
                // tapping the playing item again stops it
                if (currAudio != null && currAudio.equals(preAudio)){
                    currAudio = null;
                    if (MediaManager.isStart()){
                        MediaManager.reset();
                    }
                }
                // Positions are looked up again with indexOf rather than taken from pos, because
                // pos only refers to the tapped row. A clip no longer in the list gives -1 and is
                // skipped.
                final int i = preAudio == null ? -1 : data.indexOf(preAudio);
                final int j = currAudio == null ? -1 : data.indexOf(currAudio);
                if (i >= 0){
                    notifyItemChanged(i);
                }
                if (j >= 0){
                    notifyItemChanged(j);
                    // Playback starts only when a new clip was chosen (j >= 0). The stop case
                    // clears currAudio and so never reaches this point.
                    MediaManager.playSound(context, local ? currAudio.path : currAudio.url, mediaPlayer -> {
                        // The completion callback frees the player, moves the finished clip into
                        // preAudio and clears currAudio. It then asks the owner through
                        // notifyChange to refresh that row so its animation stops.
                        MediaManager.release();
                        final int index = currAudio == null ? -1 : data.indexOf(currAudio);
                        preAudio = currAudio;
                        currAudio = null;
                        if (index >= 0){
                            if(mChatAdapterListener != null){
                                // This goes through the listener rather than calling
                                // notifyItemChanged directly, which leaves it to the owner which
                                // thread the refresh runs on.
                                mChatAdapterListener.notifyChange(index);
                            }
                        }
                    });
                }
            }
            // Released right after playSound returns rather than on completion, so a new tap
            // during playback is handled normally.
            isHandling.set(false);
        }
    }

    /**
     * Each view type gets its own layout and holder. Image and video share the same send and
     * receive holders, and any unmatched type, including TYPE_SYSTEM, falls back to the system-tip
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == -1){
            return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_item, parent, false));
        } else if (viewType == TYPE_SEND_TEXT) {
            return new SendTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_text_send, parent, false));
        } else if (viewType == TYPE_RECEIVE_TEXT) {
            return new ReceiveTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_text_receive, parent, false));
        } else if(viewType == TYPE_SEND_LOCATION){
            return new SendLocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_location_send, parent, false));
        } else if(viewType == TYPE_RECEIVE_LOCATION){
            return new ReceiveLocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_location_receive, parent, false));
        } else if (viewType == TYPE_SEND_IMAGE) {
            return new SendImageVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_image_video_send, parent, false));
        } else if (viewType == TYPE_RECEIVE_IMAGE) {
            return new ReceiveImageVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_image_video_receive, parent, false));
        }  else if (viewType == TYPE_SEND_VIDEO) {
            return new SendImageVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_image_video_send, parent, false));
        } else if (viewType == TYPE_RECEIVE_VIDEO) {
            return new ReceiveImageVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_image_video_receive, parent, false));
        } else if (viewType == TYPE_SEND_FILE) {
            return new SendFileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_file_send, parent, false));
        } else if (viewType == TYPE_RECEIVE_FILE) {
            return new ReceiveFileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_file_receive, parent, false));
        } else if (viewType == TYPE_SEND_AUDIO) {
            return new SendAudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_audio_send, parent, false));
        } else if (viewType == TYPE_RECEIVE_AUDIO) {
            return new ReceiveAudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_audio_receive, parent, false));
        } else if (viewType == TYPE_RECEIVE_GROUP_INVITATION) {
            return new ReceiveInvitationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_group_invitation_receive, parent, false));
        } else if (viewType == TYPE_RECEIVE_RED_PACKET) {
            return new ReceiveRedPacketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_red_packet_receive, parent, false));
        } else {
            return new SystemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_chat_item_system, parent, false));
        }
    }

    /**
     * Fills the row for position. Loading and system rows return early and never call loadUser.
     * Every other type, including file rows that set no views, goes on to loadUser with whichever
     * avatar and nickname views the branch picked; views left null are skipped there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the type check so all branches share it. The loading footer
        // ignores it.
        final MessageEntity item = data.get(position);
        JMRoundedImageView iv = null;
        TextView tv = null;
        if (holder.getItemViewType() == -1){
            final LoadingHolder loadingHolder = (LoadingHolder) holder;
            loadingHolder.setFooter();
            return;
        }
        // System rows show only the content text and have no avatar, so no user lookup is made for
        // them.
        if(holder.getItemViewType() == TYPE_SYSTEM) {
            SystemHolder systemHolder = (SystemHolder) holder;
            systemHolder.tvContent.setText(item.content);
            return;
        } else if (holder.getItemViewType() == TYPE_SEND_TEXT) {
            SendTextHolder textHolder = (SendTextHolder) holder;
            textHolder.tvContent.setText(item.content);
            setStatus(item, textHolder.ivProgress);
            iv = textHolder.ivIcon;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_TEXT) {
            ReceiveTextHolder textHolder = (ReceiveTextHolder) holder;
            textHolder.tvContent.setText(item.content);
            iv = textHolder.ivIcon;
            tv = textHolder.tvNick;
        } else if (holder.getItemViewType() == TYPE_SEND_LOCATION) {
            SendLocationHolder locationHolder = (SendLocationHolder) holder;
            locationHolder.tvAddress.setText(item.address);
            // Falls back to the address when the place name is empty, so the title line is never
            // blank if an address exists.
            locationHolder.tvPoiName.setText(TextUtils.isEmpty(item.poiName) ? item.address : item.poiName);
            setStatus(item, locationHolder.ivProgress);
            // Builds a static map image request with the same point as centre and marker, a fixed
            // 200×100 size and zoom 18, and loads it into the preview.
            ImageLoaderUtils.loadImageView(context, "https://maps.example/api/baiduMap/staticImage?" +
                    "center=" + item.lon + "," + item.lat +
                    "&coordtype=wgs84ll" +
                    "&markers=" + item.lon + "," + item.lat +
                    "&width=" + 200 +
                    "&height=" + 100 +
                    "&zoom=18", locationHolder.ivPreview);
            iv = locationHolder.ivIcon;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_LOCATION) {
            ReceiveLocationHolder locationHolder = (ReceiveLocationHolder) holder;
            locationHolder.tvAddress.setText(item.address);
            locationHolder.tvPoiName.setText(TextUtils.isEmpty(item.poiName) ? item.address : item.poiName);
            ImageLoaderUtils.loadImageView(context, "https://maps.example/api/baiduMap/staticImage?" +
                    "center=" + item.lon + "," + item.lat +
                    "&coordtype=wgs84ll" +
                    "&markers=" + item.lon + "," + item.lat +
                    "&width=" + 200 +
                    "&height=" + 100 +
                    "&zoom=18", locationHolder.ivPreview);
            iv = locationHolder.ivIcon;
            tv = locationHolder.tvNick;
        } else if (holder.getItemViewType() == TYPE_SEND_IMAGE || holder.getItemViewType() == TYPE_SEND_VIDEO) {
            SendImageVideoHolder imageVideoHolder = (SendImageVideoHolder) holder;
            setStatus(item, imageVideoHolder.ivProgress);
            // msgType 4 is video, so the play overlay appears only on video thumbnails, while
            // images share the same holder without it.
            imageVideoHolder.ivPlayableVideo.setVisibility(item.msgType == 4 ? View.VISIBLE : View.GONE);
            // The builder chain sets the local thumbnail path, the remote url, the video flag, the
            // message id as database key and type 3. The same chain appears for received media.
            final ImageUtils.Builder builder = new ImageUtils.Builder();
            final ImageUtils.Builder local = builder.local(item.thumbPath);
            final ImageUtils.Builder remote = local.remote(item.url);
            final ImageUtils.Builder isVideo = remote.isVideo(item.msgType == 4);
            final ImageUtils.Builder dbPrimaryKey = isVideo.dbPrimaryKey(item.mid);
            final ImageUtils.Builder dbType = dbPrimaryKey.dbType(3);
            // A non-positive width or height falls back to 200. For example, width 0 and height
            // 480 gives 200×480.
            ImageUtils.getInstance().load(dbType, context, imageVideoHolder.ivContent, item.width > 0 ? item.width : 200, item.height > 0 ? item.height : 200);
            iv = imageVideoHolder.ivIcon;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_IMAGE || holder.getItemViewType() == TYPE_RECEIVE_VIDEO) {
            ReceiveImageVideoHolder imageVideoHolder = (ReceiveImageVideoHolder) holder;
            imageVideoHolder.ivPlayableVideo.setVisibility(item.msgType == 4 ? View.VISIBLE : View.GONE);
            final ImageUtils.Builder builder = new ImageUtils.Builder();
            final ImageUtils.Builder local = builder.local(item.thumbPath);
            final ImageUtils.Builder remote = local.remote(item.url);
            final ImageUtils.Builder isVideo = remote.isVideo(item.msgType == 4);
            final ImageUtils.Builder dbPrimaryKey = isVideo.dbPrimaryKey(item.mid);
            final ImageUtils.Builder dbType = dbPrimaryKey.dbType(3);
            ImageUtils.getInstance().load(dbType, context, imageVideoHolder.ivContent, item.width > 0 ? item.width : 200, item.height > 0 ? item.height : 200);
            iv = imageVideoHolder.ivIcon;
            tv = imageVideoHolder.tvNick;
        } else if (holder.getItemViewType() == TYPE_SEND_AUDIO) {
            SendAudioHolder audioHolder = (SendAudioHolder) holder;
            audioHolder.tvDuration.setText(context.getResources().getString(R.string.chat_item_second, item.duration));
            // Sent bubbles grow with left padding of perSecondLength times the duration clamped to
            // 0..60. A 5-second clip gives 5×perSecondLength, and a 90-second clip is capped at
            // 60×perSecondLength.
            audioHolder.llContent.setPadding((int) (perSecondLength * Math.min(60, Math.max(0, item.duration))), 0, 0, 0);
            setStatus(item, audioHolder.ivProgress);
            // A recycled holder may still be running another message's animation. Starting it only
            // for currAudio and stopping it for preAudio keeps the icon in step with playback.
            if (item.equals(currAudio)){
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                if (!animationDrawable.isRunning()){
                    animationDrawable.start();
                }
            } else if (item.equals(preAudio)){
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                if (animationDrawable.isRunning()){
                    animationDrawable.stop();
                    // preAudio is cleared only when a running animation was actually stopped. If
                    // the row is bound while its animation is idle, preAudio stays set.
                    preAudio = null;
                }
            }
            iv = audioHolder.ivIcon;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_AUDIO) {
            ReceiveAudioHolder audioHolder = (ReceiveAudioHolder) holder;
            audioHolder.tvDuration.setText(context.getResources().getString(R.string.chat_item_second, item.duration));
            // Received bubbles grow to the right, so the same clamped width goes into right
            // padding instead of left.
            audioHolder.llContent.setPadding(0, 0, (int) (perSecondLength * Math.min(60, Math.max(0, item.duration))), 0);
            if (item.equals(currAudio)){
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                if (!animationDrawable.isRunning()){
                    animationDrawable.start();
                }
            } else if (item.equals(preAudio)){
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioHolder.ivVoice.getBackground();
                if (animationDrawable.isRunning()){
                    animationDrawable.stop();
                    preAudio = null;
                }
            }
            iv = audioHolder.ivIcon;
            tv = audioHolder.tvNick;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_GROUP_INVITATION) {
            ReceiveInvitationHolder receiveInvitationHolder = (ReceiveInvitationHolder) holder;
            // The parsed invitation is cached per message id in converterMap. getItemViewType
            // usually fills the cache before bind, so this branch mostly takes the cached copy.
            Converter converter;
            if (!converterMap.containsKey(item.mid)){
                converter = new Converter();
                converter.fill(item.content);
                converter.check();
                converterMap.put(item.mid, converter);
            } else {
                converter = converterMap.get(item.mid);
                // A null cache entry is replaced with an empty Converter, whose fields check()
                // turns into empty strings, so the setText calls below never get null.
                if (converter == null){
                    converter = new Converter();
                }
                converter.check();
            }
            receiveInvitationHolder.tvTitle.setText(converter.title);
            receiveInvitationHolder.tvContent.setText(converter.intro);
            if (!StringUtils.isEmpty(converter.image)){
                ImageLoaderUtils.loadImageView(context, R.drawable.invitation_default, receiveInvitationHolder.ivContentIcon);
            } else {
                ImageLoaderUtils.loadImageView(context, converter.image, receiveInvitationHolder.ivContentIcon);
            }
            // Status 7 is set by the agree tap and status 8 by the refuse tap. Either final state
            // removes the refuse button, clears the button background and shows fixed black text.
            if (item.status == 7){
                receiveInvitationHolder.tvAgree.setBackground(null);
                receiveInvitationHolder.tvDisagree.setVisibility(View.GONE);
                receiveInvitationHolder.tvAgree.setTextColor(Color.BLACK);
                receiveInvitationHolder.tvAgree.setText("已同意");
            } else if (item.status == 8){
                receiveInvitationHolder.tvAgree.setBackground(null);
                receiveInvitationHolder.tvDisagree.setVisibility(View.GONE);
                receiveInvitationHolder.tvAgree.setTextColor(Color.BLACK);
                receiveInvitationHolder.tvAgree.setText("已拒绝");
            } else {
                // One fresh UUID serves both as the pending message id and as the record in the
                // join instruction, so each bind of an undecided invitation creates a new
                // instruction.
                final String record = StringUtils.getUUID();
                // The join instruction is built from the parsed group id and inviter, with the
                // literal "link" passed as its mode argument.
                final String instruction = Instruction.joinGroup(converter.gid, record, "link", converter.inviter, record);
                receiveInvitationHolder.tvAgree.setBackgroundResource(R.drawable.rectangle_agree);
                receiveInvitationHolder.tvAgree.setTextColor(Color.WHITE);
                receiveInvitationHolder.tvAgree.setText("同意");
                // Agreeing updates the entity's status in memory, rebinds the row (which then
                // takes the status 7 branch) and moves the database update and network send to the
                // network executor.
                receiveInvitationHolder.tvAgree.setOnClickListener(v -> {
                    item.status = 7;
                    final int p = data.indexOf(item);
                    if (p >= 0){
                        notifyItemChanged(p);
                    }
                    AppExecutors.getInstance().networkIO().execute(new UpdateInvitationRunnable(item.mid, 7, record, instruction));
                });
                receiveInvitationHolder.tvDisagree.setBackgroundResource(R.drawable.rectangle_disagree);
                receiveInvitationHolder.tvDisagree.setText("拒绝");
                receiveInvitationHolder.tvDisagree.setOnClickListener(v -> {
                    item.status = 8;
                    final int p = data.indexOf(item);
                    if (p >= 0){
                        notifyItemChanged(p);
                    }
                    // Refusing passes a null instruction, so the runnable only records the pending
                    // id and stores status 8; nothing is sent to the server.
                    AppExecutors.getInstance().networkIO().execute(new UpdateInvitationRunnable(item.mid, 8, record, null));
                });
            }
            iv = receiveInvitationHolder.ivIcon;
            tv = receiveInvitationHolder.tvNick;
        } else if (holder.getItemViewType() == TYPE_RECEIVE_RED_PACKET) {
            ReceiveRedPacketHolder receiveRedPacketHolder = (ReceiveRedPacketHolder) holder;
            // Red-packet content is parsed into a key/value map. A missing "rt" key falls back to
            // a fixed title.
            final Map<String, String> map = MsgArray.parseResponse(item.content);
            receiveRedPacketHolder.tvType.setText("红包");
            receiveRedPacketHolder.tvTitle.setText(Optional.ofNullable(map.get("rt")).orElse("恭喜发财"));
            iv = receiveRedPacketHolder.ivIcon;
            tv = receiveRedPacketHolder.tvNick;
            // Status 9 shows the overlay on the packet; any other status hides it, so recycled
            // rows do not keep a stale overlay.
            receiveRedPacketHolder.mOverlay.setVisibility(item.status == 9 ? View.VISIBLE : View.GONE);
        }
        loadUser(item, iv, tv);
    }

    /**
     * Resolves the sender for the avatar and nickname views. If the sender is cached it binds now.
     * Otherwise it asks the container on the network executor to load users and, once the sender
     * appears, refreshes that row on the main thread. A row whose sender never resolves keeps
     * whatever its recycled views showed.
     */
    private void loadUser(MessageEntity item, ImageView avatar, TextView nickName){
        // Lazily takes the container's maps the first time they are needed, and only while the
        // local copy is still empty.
        if (userMap.isEmpty() && ImChatShowingUserContainer.getInstance().allUser() != null){
            userMap = ImChatShowingUserContainer.getInstance().allUser();
        }
        if (mUserAlias.isEmpty() && ImChatShowingUserContainer.getInstance().allAlias() != null){
            mUserAlias = ImChatShowingUserContainer.getInstance().allAlias();
        }
        // An empty sender gives a null user, which sends the message down the background path
        // below.
        final PartialField.User user = TextUtils.isEmpty(item.sender) ? null : userMap.get(item.sender);
        if (user != null){
            realLoadUser(user, avatar, nickName);
            return;
        }
        JMLog.d("need load user:" + item.sender);
        final String sender = item.sender;
        AppExecutors.getInstance().networkIO().execute(()->{
            // In a group chat users are loaded by the group id (receiver); in a one-to-one chat by
            // the sender. The last argument asks for alias data only when names are shown.
            ImChatShowingUserContainer.getInstance().addNewUsers(isGroup ? item.receiver : item.sender, item, isGroup && isShowName);
            if (ImChatShowingUserContainer.getInstance().allUser() != null){
                userMap = ImChatShowingUserContainer.getInstance().allUser();
            }
            if (ImChatShowingUserContainer.getInstance().allAlias() != null){
                mUserAlias = ImChatShowingUserContainer.getInstance().allAlias();
            }
            // The position is taken with indexOf on the background thread and then posted. If the
            // list changes before the post runs, the refresh can land on a shifted row.
            if (userMap.containsKey(sender)){
                final int size = data.size();
                final int p = data.indexOf(item);
                if (p >= 0 && p < size){
                    AppExecutors.getInstance().mainThread().post(()-> notifyItemChanged(p));
                }
            }
        });
    }

    /**
     * Both views are optional, which is why file rows that set neither still pass through safely.
     * The nickname goes through setName so group alias rules apply.
     */
    private void realLoadUser(PartialField.User user, ImageView avatar, TextView nickName){
        if (nickName != null){
            setName(nickName, user.contactID, user.uname);
        }
        if (avatar != null){
            final ImageUtils.Builder builder = new ImageUtils.Builder();
            final ImageUtils.Builder local = builder.local(user.thumbnail);
            final ImageUtils.Builder remote = local.remote(user.headIcon);
            // Avatars are keyed by contactID with database type 1, unlike message media, which
            // uses the message id and type 3.
            final ImageUtils.Builder dbPrimaryKey = remote.dbPrimaryKey(user.contactID);
            final ImageUtils.Builder dbType = dbPrimaryKey.dbType(1);
            ImageUtils.getInstance().load(dbType, context, avatar);
        }
    }

    /**
     * Nicknames are visible only in a group chat with isShowName on. A non-empty group nick from
     * the alias map is preferred over the original name. Visibility is only written when it
     * changes, to avoid needless layout passes.
     */
    private void setName(TextView tv, String uid, String origin){
        if (isGroup && isShowName){
            if (tv.getVisibility() != View.VISIBLE){
                tv.setVisibility(View.VISIBLE);
            }
            final PartialField.Alias alias = mUserAlias.get(uid);
            tv.setText(alias != null && !TextUtils.isEmpty(alias.groupNick) ? alias.groupNick : origin);
        } else {
            if(tv.getVisibility() != View.GONE) {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a sent message's status into the indicator. 4 shows a spinner (or times out to
     * failed), 5 clears the indicator, and 6 shows the resend drawable. Any other status leaves
     * the view as it was, which on a recycled holder can be the previous message's state.
     */
    private void setStatus(MessageEntity item, ProgressImageView iv){
        switch (item.status){
            case 4:
                // a message still sending after the timeout is marked as failed
                if (System.currentTimeMillis() - TimeUtils.timeToTimeStamp(item.mTime) > TIME_OUT){
                    iv.stopLoad();
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_state_fail_resend));
                    // The in-memory status is changed to 6 first, so later binds go straight to
                    // the failed case; the database write happens on the network executor.
                    // Example: a message with mTime 61 000 ms ago exceeds TIME_OUT (60 000) and
                    // becomes failed.
                    item.status = 6;
                    final String mid = item.mid;
                    AppExecutors.getInstance().networkIO().execute(()-> ImManager.getInstance().getDb().messageDao().updateStatus(mid, 6));
                } else {
                    iv.setImageDrawable(null);
                    if (iv.getVisibility() != View.VISIBLE){
                        iv.setVisibility(View.VISIBLE);
                    }
                    iv.startLoad();
                }
                break;
            case 5:
                iv.stopLoad();
                iv.setImageDrawable(null);
                break;
            case 6:
                iv.stopLoad();
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_state_fail_resend));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Maps msgType and ownership to a view type. -1 is the loading footer. 0, a null sender or an
     * unknown type becomes a system tip. 7 is a group invitation and 8 a red packet, both always
     * received layouts. 1, 2, 4, 5, 3 and 6 split into send or receive by comparing the sender
     * with the logged-in account id. For example, msgType 3 from the current account gives
     * TYPE_SEND_AUDIO.
     */
    @Override
    public int getItemViewType(int position) {
        final MessageEntity item = data.get(position);
        if (item.msgType == -1) return -1;
        // The null-sender check must come before the isSelf comparison below, which would
        // otherwise dereference null.
        if(item.msgType == 0 || item.sender == null) return TYPE_SYSTEM;
        // Invitation content is parsed here, ahead of binding, so bind can read the cached
        // Converter by message id.
        if (7 == item.msgType) {
            if (!converterMap.containsKey(item.mid)){
                final Converter converter = new Converter();
                converter.fill(item.content);
                converter.check();
                converterMap.put(item.mid, converter);
            } else {
                final Converter converter = converterMap.get(item.mid);
                if (converter == null){
                    new Converter().check();
                }
            }
            return TYPE_RECEIVE_GROUP_INVITATION;
        }
        boolean isSelf = item.sender.equals(MtNetUtil.getInstance().getAccountID());
        if (1 == item.msgType) {
            return isSelf ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
        } else if (2 == item.msgType) {
            return isSelf ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
        } else if (4 == item.msgType) {
            return isSelf ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
        } else if (5 == item.msgType) {
            return isSelf ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
        } else if (3 == item.msgType) {
            return isSelf ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
        } else if (6 == item.msgType) {
            return isSelf ? TYPE_SEND_LOCATION : TYPE_RECEIVE_LOCATION;
        } else if (8 == item.msgType) {
            return TYPE_RECEIVE_RED_PACKET;
        }
        return TYPE_SYSTEM;
    }

    /**
     * Footer row with a spinner, a loading text and a no-more-data text. Its state is recomputed
     * from the adapter's flags on both bind and attach.
     */
    private class LoadingHolder extends RecyclerView.ViewHolder {
        View mView;
        ProgressImageView loadProgress;
        TextView tvContent;
        TextView noMoreTv;

        LoadingHolder(View itemView) {
            super(itemView);
            mView = itemView;
            loadProgress = itemView.findViewById(R.id.common_load_item_iv);
            tvContent = itemView.findViewById(R.id.common_load_item_tv);
            noMoreTv = itemView.findViewById(R.id.common_load_item_no_more);
        }

        /**
         * Three states: no more data shows the no-more text; loading shows the spinner and loading
         * text; otherwise the footer is INVISIBLE, which keeps its height so the list does not
         * jump.
         */
        private void setFooter(){
            // compareAndSet(false, false) succeeds only when hasMore is false and leaves it
            // unchanged, so it works as a read of that flag.
            if (hasMore.compareAndSet(false, false)){
                mView.setVisibility(View.VISIBLE);
                loadProgress.stopLoad();
                tvContent.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
                noMoreTv.setText(context.getResources().getString(R.string.common_no_more_data));
            } else {
                noMoreTv.setVisibility(View.GONE);
                if (needLoading.get()){
                    mView.setVisibility(View.VISIBLE);
                    loadProgress.startLoad();
                    tvContent.setText(context.getResources().getString(R.string.common_data_is_loading));
                } else {
                    loadProgress.stopLoad();
                    mView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Plain centred tip with one text view. It is used for system messages and as the fallback for
     * unknown types.
     */
    private class SystemHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView tvContent;

        public SystemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            tvContent = itemView.findViewById(R.id.im_chat_activity_item_system_tip);
        }
    }

    /**
     * Clicks on the avatar go to the sender's profile. The layout position is read at click time
     * so rows that moved since binding still resolve correctly.
     */
    private class SendTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvContent;
        ProgressImageView ivProgress;

        public SendTextHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_text_send_icon);
            tvContent = itemView.findViewById(R.id.activity_im_chat_item_text_send_content);
            ivProgress = itemView.findViewById(R.id.activity_im_chat_item_text_send_progress);
            ivIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_im_chat_item_text_send_icon){
                gotoFriendDetail(getLayoutPosition());
            }
        }
    }

    private class ReceiveTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        TextView tvContent;

        public ReceiveTextHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_text_receive_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_text_receive_nickname);
            tvContent = itemView.findViewById(R.id.activity_im_chat_item_text_receive_content);
            ivIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_im_chat_item_text_receive_icon){
                gotoFriendDetail(getLayoutPosition());
            }
        }
    }

    /**
     * Shared by sent images and videos. An avatar tap opens the profile, and a content tap hands
     * the message to the listener's show, after a bounds check on the current position.
     */
    private class SendImageVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        JMRoundedImageView ivContent;
        ImageView ivPlayableVideo;
        ProgressImageView ivProgress;

        public SendImageVideoHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_image_send_icon);
            ivContent = itemView.findViewById(R.id.activity_im_chat_item_image_send_content);
            ivPlayableVideo = itemView.findViewById(R.id.activity_im_chat_item_image_send_content_playable_video);
            ivProgress = itemView.findViewById(R.id.activity_im_chat_item_image_send_progress);
            ivIcon.setOnClickListener(this);
            ivContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.activity_im_chat_item_image_send_icon){
                gotoFriendDetail(getLayoutPosition());
            } else if(id == R.id.activity_im_chat_item_image_send_content){
                if(mChatAdapterListener != null){
                    int pos = getLayoutPosition();
                    if (pos >= 0 && pos < data.size()){
                        mChatAdapterListener.show(data.get(pos));
                    }
                }
            }
        }
    }

    private class ReceiveImageVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        JMRoundedImageView ivContent;
        ImageView ivPlayableVideo;

        public ReceiveImageVideoHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_image_receive_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_image_receive_nickname);
            ivContent = itemView.findViewById(R.id.activity_im_chat_item_image_receive_content);
            ivPlayableVideo = itemView.findViewById(R.id.activity_im_chat_item_image_receive_content_playable_video);
            ivIcon.setOnClickListener(this);
            ivContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.activity_im_chat_item_image_receive_icon){
                gotoFriendDetail(getLayoutPosition());
            } else if(id == R.id.activity_im_chat_item_image_receive_content){
                if(mChatAdapterListener != null){
                    int pos = getLayoutPosition();
                    if (pos >= 0 && pos < data.size()){
                        mChatAdapterListener.show(data.get(pos));
                    }
                }
            }
        }
    }

    /**
     * File rows inflate a layout but keep no view references, so bind sets nothing for them apart
     * from starting the user lookup.
     */
    private class SendFileHolder extends RecyclerView.ViewHolder {

        public SendFileHolder(View itemView) {
            super(itemView);
        }
    }

    private class ReceiveFileHolder extends RecyclerView.ViewHolder {

        public ReceiveFileHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sent voice row. A bubble tap toggles playback of the local file, and an avatar tap opens the
     * profile. ivVoice's background must be an AnimationDrawable, because bind and attach cast it.
     */
    private class SendAudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        LinearLayout llContent;
        TextView tvDuration;
        ImageView ivVoice;
        ProgressImageView ivProgress;

        public SendAudioHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_audio_send_icon);
            llContent = itemView.findViewById(R.id.activity_im_chat_item_audio_send_content);
            tvDuration = itemView.findViewById(R.id.activity_im_chat_item_audio_send_content_duration);
            ivVoice = itemView.findViewById(R.id.activity_im_chat_item_audio_send_content_img);
            ivProgress = itemView.findViewById(R.id.activity_im_chat_item_audio_send_progress);
            ivIcon.setOnClickListener(this);
            llContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.activity_im_chat_item_audio_send_icon){
                gotoFriendDetail(getLayoutPosition());
            } else if(id == R.id.activity_im_chat_item_audio_send_content){
                handleVoice(getLayoutPosition(), true);
            }
        }
    }

    /**
     * Received voice row. A bubble tap plays from the remote url (local=false); it has no status
     * indicator.
     */
    private class ReceiveAudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        LinearLayout llContent;
        TextView tvDuration;
        ImageView ivVoice;

        public ReceiveAudioHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_audio_receive_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_audio_receive_nickname);
            llContent = itemView.findViewById(R.id.activity_im_chat_item_audio_receive_content);
            tvDuration = itemView.findViewById(R.id.activity_im_chat_item_audio_receive_content_duration);
            ivVoice = itemView.findViewById(R.id.activity_im_chat_item_audio_receive_content_img);
            ivIcon.setOnClickListener(this);
            llContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.activity_im_chat_item_audio_receive_icon){
                gotoFriendDetail(getLayoutPosition());
            } else if(id == R.id.activity_im_chat_item_audio_receive_content){
                handleVoice(getLayoutPosition(), false);
            }
        }
    }

    /**
     * Sent location row. The content area opens the map at the message's coordinates and the
     * avatar opens the profile; tvNick is bound by no bind branch.
     */
    private class SendLocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        View mContentLayout;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        TextView tvPoiName;
        TextView tvAddress;
        ImageView ivPreview;
        ProgressImageView ivProgress;

        public SendLocationHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mContentLayout = itemView.findViewById(R.id.activity_im_chat_item_location_send_content_layout);
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_location_send_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_location_send_nickname);
            tvPoiName = itemView.findViewById(R.id.activity_im_chat_item_location_send_poi_name);
            tvAddress = itemView.findViewById(R.id.activity_im_chat_item_location_send_address);
            ivPreview = itemView.findViewById(R.id.activity_im_chat_item_location_send_preview);
            ivProgress = itemView.findViewById(R.id.activity_im_chat_item_location_send_progress);
            mContentLayout.setOnClickListener(this);
            ivIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.activity_im_chat_item_location_send_content_layout){
                gotoMap(getLayoutPosition());
            } else if(id == R.id.activity_im_chat_item_location_send_icon){
                gotoFriendDetail(getLayoutPosition());
            }
        }
    }

    private class ReceiveLocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        View mContentLayout;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        TextView tvPoiName;
        TextView tvAddress;
        ImageView ivPreview;

        public ReceiveLocationHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mContentLayout = itemView.findViewById(R.id.activity_im_chat_item_location_receive_content_layout);
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_location_receive_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_location_receive_nickname);
            tvPoiName = itemView.findViewById(R.id.activity_im_chat_item_location_receive_poi_name);
            tvAddress = itemView.findViewById(R.id.activity_im_chat_item_location_receive_address);
            ivPreview = itemView.findViewById(R.id.activity_im_chat_item_location_receive_preview);
            mContentLayout.setOnClickListener(this);
            ivIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.activity_im_chat_item_location_receive_content_layout) {
                gotoMap(getLayoutPosition());
            } else if (id == R.id.activity_im_chat_item_location_receive_icon) {
                gotoFriendDetail(getLayoutPosition());
            }
        }
    }

    /**
     * Invitation row with title, intro, image and accept/refuse buttons. Its click listeners are
     * set in bind, not here, because they capture the message and a fresh record id.
     */
    private class ReceiveInvitationHolder extends RecyclerView.ViewHolder {
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvTitle;
        TextView tvNick;
        TextView tvContent;
        ImageView ivContentIcon;
        TextView tvAgree;
        TextView tvDisagree;

        public ReceiveInvitationHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_icon);
            tvTitle = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_title);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_invitation_receive_nickname);
            tvContent = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_content);
            ivContentIcon = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_content_icon);
            tvAgree = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_agree);
            tvDisagree = itemView.findViewById(R.id.activity_im_chat_item_group_invitation_receive_disagree);
        }
    }

    /**
     * Red-packet row. A content tap hands the message to the listener's show, and an avatar tap
     * opens the profile. mOverlay is toggled from status 9 in bind.
     */
    private class ReceiveRedPacketHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvNick;
        View mContent;
        JMRoundedImageView ivImg;
        TextView tvTitle;
        TextView tvType;
        View mOverlay;

        public ReceiveRedPacketHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivIcon = itemView.findViewById(R.id.activity_im_chat_item_red_packet_receive_icon);
            tvNick = itemView.findViewById(R.id.activity_im_chat_item_red_packet_receive_nickname);
            mContent = itemView.findViewById(R.id.activity_im_chat_item_red_packet_content);
            ivImg = itemView.findViewById(R.id.activity_im_chat_item_red_packet_content_img);
            tvTitle = itemView.findViewById(R.id.activity_im_chat_item_red_packet_content_title);
            tvType = itemView.findViewById(R.id.activity_im_chat_item_red_packet_content_type);
            mOverlay = itemView.findViewById(R.id.overlay_view);
            ivIcon.setOnClickListener(this);
            mContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.activity_im_chat_item_red_packet_receive_icon){
                gotoFriendDetail(getLayoutPosition());
            } else if (id == R.id.activity_im_chat_item_red_packet_content){
                if(mChatAdapterListener != null){
                    int pos = getLayoutPosition();
                    if (pos >= 0 && pos < data.size()){
                        mChatAdapterListener.show(data.get(pos));
                    }
                }
            }
        }
    }

    /**
     * Work run on the network executor after an invitation tap. It carries the message id, the new
     * status, the pending message id and an optional instruction to send.
     */
    private class UpdateInvitationRunnable implements Runnable{

        private final String mid;
        private final int status;
        private final String msgId;
        private final String instruction;

        private UpdateInvitationRunnable(String mid, int status, String msgId, String instruction) {
            this.mid = mid;
            this.status = status;
            this.msgId = msgId;
            this.instruction = instruction;
        }

        /**
         * Registers the pending message id with the instruction handler, then stores the new
         * status. The instruction is sent only for accept, because the refuse path passes null.
         */
        @Override
        public void run() {
            CmdInstructionHandler.getInstance().pendingMsg(msgId, mid);
            ImManager.getInstance().getDb().messageDao().updateStatus(mid, status);
            if (instruction != null){
                AppProfile.getInstance().send(instruction);
            }
        }
    }

    /**
     * Parsed fields of an invitation message. fill reads them from the content map, and check
     * replaces any null with an empty string so the UI and the join instruction never see null.
     */
    private class Converter{
        String gid;
        String title;
        String intro;
        String image;
        String inviter;
        String code;

        /**
         * Parses the message body through the MsgArray builder and reads the named keys; a missing
         * key leaves its field null until check runs.
         */
        void fill(String content){
            final Map<String, String> map = new MsgArray.Build().body(content).build().getResponseMap();
            gid = map.get("gid");
            title = map.get("title");
            intro = map.get("intro");
            image = map.get("title");
            inviter = map.get("inviter");
            code = map.get("code");
        }

        void check(){
            gid = gid == null ? "" : gid;
            title = title == null ? "" : title;
            intro = intro == null ? "" : intro;
            image = image == null ? "" : image;
            inviter = inviter == null ? "" : inviter;
            code = code == null ? "" : code;
        }
    }

    /**
     * Callbacks to the hosting screen. show receives the tapped media or red-packet message;
     * notifyChange receives a position to refresh after audio playback ends.
     */
    public interface ChatAdapterListener {
        void show(MessageEntity item);
        void notifyChange(int p);
    }

    /**
     * View type ids, separate from msgType values; for example msgType 2 maps to 3 or 4. The
     * loading type is also written as the literal -1 in the switch and checks above.
     */
    private static final int TYPE_LOADING = -1;
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;
    private static final int TYPE_SEND_LOCATION = 11;
    private static final int TYPE_RECEIVE_LOCATION = 12;
    private static final int TYPE_RECEIVE_GROUP_INVITATION = 13;
    private static final int TYPE_RECEIVE_RED_PACKET = 14;

    /**
     * Age in milliseconds after which a message still in sending status (4) is treated as failed
     * when bound or attached.
     */
    private static final long TIME_OUT = 60000L;

    /**
     * Cache of parsed invitations by message id. It is a plain HashMap touched only from
     * RecyclerView callbacks on the UI thread, and it is never cleared, so entries live as long as
     * the adapter.
     */
    private final Map<String, Converter> converterMap = new HashMap<>();
}
