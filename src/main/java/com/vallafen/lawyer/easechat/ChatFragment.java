/*
 * Extends the EaseUI chat screen with a paid time limit. onActivityCreated saves the peer's name
 * and avatar through ImDao. It then reads extra_is_paid and ease_end_time from the arguments and
 * either unlocks input and starts a countdown, or locks input with a notice.
 * setSilenceViewVisibility relies on the silence label and input box that setUpView looks up. The
 * countdown writes the remaining time into the title bar each second and disables the input menu
 * when it ends, and onDestroyView cancels it. A long press on a bubble opens ContextMenuActivity,
 * whose result code deletes or copies that message.
 */
package com.vallafen.lawyer.easechat;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.db.dao.ImDao;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

/**
 * 环信聊天fragment采用官网 easeui 库
 *  新增自定义用户头像昵称，
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Extend-menu item ids. Of these, onExtendMenuItemClick acts on voice call, video call and
     * file.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_RED_PACKET = 16;

    /**
     * Request codes for startActivityForResult. REQUEST_CODE_CONTEXT_MENU is the one this class
     * checks in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Created by startCountDownTimer, then cancelled and cleared in onDestroyView so it stops
     * updating a title bar that no longer exists.
     */
    private CountDownTimer mTimer;
    private TextView silenceView;
    private EditText inputEditText ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


//    在加载视图完成之前被调用。您可以在此处初始化控件。
    @Override
    protected void setUpView() {
        // to set extend menu
        setChatFragmentListener(this);


//        在EaseChatFragment这里调用每个控件的设置监听等，在基类中找到相关代码
        super.setUpView();
        //titleBar点击事件被初始化了，这里可以安全地重写它们的功能
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断当前是否只剩此Activity
                if(EasyUtils.isSingleActivity(getActivity())){
                    //只剩此页面时先打开主页
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        titleBar.setLeftImageResource(R.drawable.ic_back);

        // Both views are found inside the input menu's primary container, so
        // setSilenceViewVisibility depends on this layout having them.
        silenceView=(TextView) getView().findViewById(R.id.input_menu).findViewById(R.id.primary_menu_container).findViewById(R.id.tv_silence);
        inputEditText=(EditText)getView().findViewById(R.id.input_menu).findViewById(R.id.primary_menu_container).findViewById(R.id.et_sendmessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Overwrites the inherited fragmentArgs field with this fragment's arguments before they
        // are read.
        fragmentArgs=getArguments();
        setImDataToDB(fragmentArgs);
        boolean isPay=fragmentArgs.getBoolean("extra_is_paid",true);
        if (isPay){//已付款 传入聊天窗剩余时间，允许聊天
            long mTime=0;
            // A missing or empty end time leaves mTime at 0, which the check below treats as
            // expired.
            if (!StringUtils.isEmpty(fragmentArgs.getString("ease_end_time"))){
                mTime=Long.parseLong(fragmentArgs.getString("ease_end_time"));
            }
            // For example, an end time one hour ahead unlocks input and passes about 3,600,000 ms
            // to the timer. The "0" that ChatActivity sends for a finished order gives a negative
            // difference and locks input.
            if ((mTime-System.currentTimeMillis())>0){//有效聊天
                setSilenceViewVisibility(false,"");
                startCountDownTimer(mTime-System.currentTimeMillis());
           }else{//聊天已过期
                setSilenceViewVisibility(true,"服务已完成");
            }
        }else {//如果是律师请求的，不管什么状态，直接开始聊天
            setSilenceViewVisibility(false,"");
        }

        String isPrivilegeLawyer=getArguments().getString("isPrivilegeLawyer");
        //isPrivilegeLawyer 不为空时发送坐席律师问候语
        if (savedInstanceState == null && !StringUtils.isEmpty(isPrivilegeLawyer)){
            // The greeting is sent on first creation while the "isPrivilegeLawyer" argument is
            // non-empty, not again when the fragment is recreated.
            sendTextMessage("您好，我是您的坐席律师，请描述您要咨询的问题内容，以便我能更好地帮您解答。谢谢！");
        }
    }

    /*
    * 保存数据到数据库
    * */
    private void setImDataToDB(Bundle args) {

        // Does nothing for null arguments. An empty name or avatar is stored as "".
        if (args!=null){
            String avatar=args.getString("real_logo");
            String realName=args.getString("real_name");
            ImDao imDao= ImDao.getInstance(BaseApplication.getAppContext());
            imDao.insertData(args.getString("userId"),StringUtils.isEmpty(realName)?"":realName,StringUtils.isEmpty(avatar)?"":avatar);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        for (int i = 0; i < messages.size(); i++) {
            for (EMMessage msg:messages) {

                try {
                    // The attribute is only logged. A HyphenateException from the lookup is
                    // printed and the loop continues.
                    if(msg.getStringAttribute("isPrivilegeLawyer")!=null){
                        LogUtils.i("isPrivilegeLawyer=========="+msg.getStringAttribute("isPrivilegeLawyer"));

                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        //use the menu in base class
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ContextMenuActivity's result code 2 deletes the selected message and code 1 copies it.
        // Any other code does nothing.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
            case 2:
//                选择并删除消息
                EMMessage deleteMsg = contextMenuMessage;
                // Removes the message from the stored conversation first, then refreshes the list
                // so the row disappears.
                conversation.removeMessage(deleteMsg.getMsgId());
                messageList.refresh();
                break;
            case 1:
                // The body is cast to a text body, so code 1 must only come back for text
                // messages.
                ClipData copyMsg = ClipData.newPlainText(null,
                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                clipboard.setPrimaryClip(copyMsg);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {

        return new CustomChatRowProvider();
    }


    @Override
    public void onEnterToChatDetails() {
    }


    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {
//        点击环信 Easeui 头像长按监听
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
//        点击环信 Easeui 消息气泡监听
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
//        点击环信 Easeui 消息气泡长按监听
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class)
            .putExtra("message", message)
            .putExtra("ischatroom",chatType == EaseConstant.CHATTYPE_CHATROOM),
            REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;
            case ITEM_FILE:
                selectFileFromLocal();
                break;
        }
        // Returns false for every item, including the three handled here.
        return false;
    }

    /**
     * select file
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 it opens a generic picker for any openable content. From API 19 on it picks
        // from the media-store image collection, so only images are offered.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    protected void startVoiceCall() {
    }

    protected void startVideoCall() {
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //here the number is the message type in EMMessage::Type
            //which is used to count the number of different chat row
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            return null;
        }
    }

    /**
     *
     * @param isSilence 是否禁言
     * @param msg 禁言时的提示文字
     */
    protected void setSilenceViewVisibility(boolean isSilence,String msg) {
        // Does nothing when the fragment is detached. The change is posted to the UI thread so
        // callers on any thread can use it.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // When silenced, the input box can no longer take focus and hides its cursor.
                    // The label shows msg and gets an empty click listener, so taps on it are
                    // consumed.
                    if (isSilence){
                        inputEditText.setFocusable(false);
                        inputEditText.setCursorVisible(false);
                        silenceView.setText(msg);
                        if (silenceView != null && !silenceView.isShown()) {
                            silenceView.setVisibility(View.VISIBLE);
                            silenceView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }else {
                        // When unsilenced, focus and touch focus are restored and the label is
                        // hidden if it is showing.
                        inputEditText.setCursorVisible(true);
                        inputEditText.setFocusable(true);
                        inputEditText.setFocusableInTouchMode(true);
                        if (silenceView != null && silenceView.isShown()) {
                            silenceView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
    * 启动倒计时器
    * */
    private void startCountDownTimer(long timeRemaining) {
        // Ticks once per second until the end time.
        mTimer = new CountDownTimer(timeRemaining,1*1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds. For example, 90,061,000 ms gives 90,061 s, shown as 1 day and
                // 1:1:1, because the fields are not zero-padded.
                long seconds = millisUntilFinished / 1000;
                // The title is updated only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null){
                    int day = (int) (seconds / (24 * 3600));
                    int hour = (int) ((seconds - day * 24 * 3600) / 3600);
                    int minute = (int) ((seconds - day * 24 * 3600 - hour * 3600)) / 60;
                    long second = seconds - day * 24 * 3600 - hour * 3600 - minute * 60;
                    titleBar.setTitle_small("服务剩余时间："+day+"天  "+hour+":"+minute+":"+second);
                }
            }
            @Override
            public void onFinish() {
                mTimer.cancel();
                // At the end only the input menu button is disabled. The silence label is not
                // shown.
                inputMenu.setButtonEnabled(false);
            }
        };
        mTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            // Cancelled here so no tick runs after the view, and the title bar with it, is gone.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
