/*
 * Shows the EaseUI conversation list without its title bar and search bar. Tapping a conversation
 * opens ChatActivity, except for a conversation with the logged-in user. The fragment registers
 * itself as a message listener in onCreate and removes itself in onDestroy. Each received message
 * is recorded by id in a list for its chat type and triggers refreshList. refreshList reloads
 * conversationList on the UI thread and hides the error bar when CollectionUtils reports state 2.
 */
package com.vallafen.lawyer.easechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.CollectionUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表，采用 easeui 库
 */
public class ConversationListFragment extends EaseConversationListFragment implements EMMessageListener{
    /**
     * Message ids already seen in one-to-one and group chats, filled by messageReceived.
     */
    private List<String> userIds;
    private List<String> groudIds;
    /**
     * Built once on the first refreshList and reused on later calls.
     */
    private Runnable uiRunnable;

    @Override
    protected void initView() {
        super.initView();

        // Loads the conversations as soon as the base view is set up.
        refreshList();
    }


    @Override
    protected void setUpView() {
        hideTitleBar();//删除title，不需要title Bar
        setConversationListItemClickListener(listItemClickListener);
        getView().findViewById(R.id.search_bar).setVisibility(View.GONE);
        super.setUpView();
    }


    /*
   * 点击会话进入聊天
   *
   * */
    EaseConversationListFragment.EaseConversationListItemClickListener listItemClickListener =new EaseConversationListFragment.EaseConversationListItemClickListener() {
        @Override
        public void onListItemClicked(EMConversation conversation) {

            String username = conversation.conversationId();

            // A conversation whose id is the current user's only shows a toast.
            if (username.equals(EMClient.getInstance().getCurrentUser())) {
                ToastUitl.showShort(R.string.Cant_chat_with_yourself);
            }else {
                //进入聊天页面
                Intent intent = new Intent(getActivity(),ChatActivity.class);
                // Opens the chat as paid, so ChatActivity takes the requestData path that checks
                // the service end time.
                intent.putExtra("extra_is_paid",true);
                intent.putExtra("userId", username);

                startActivity(intent);
            }


        }
    };


    @Override
    public void onStart() {
        super.onStart();
        if (CollectionUtils.collectionState(conversationList)==2){
            errorItemContainer.setVisibility(View.GONE);
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are created only when CollectionUtils reports state 0 for them.
        if (CollectionUtils.collectionState(groudIds)==0) {
            groudIds=new ArrayList<>();
        }
        if (CollectionUtils.collectionState(userIds)==0) {
            userIds=new ArrayList<>();
        }
        //注册一个接收消息的监听
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no callback reaches a destroyed fragment.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected void onConnectionConnected() {
        if (CollectionUtils.collectionState(conversationList)==1) {
            errorItemContainer.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage emMessage : messages) {
            messageReceived(emMessage);
            // The list is reloaded once per message in the batch.
            refreshList();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    //    按用户或群组记录收到的消息ID
    private boolean messageReceived(EMMessage message) {
        // Returns true only for a new id in a Chat or GroupChat message. An empty id, a repeated
        // id or any other chat type gives false. For example, the same id arriving twice returns
        // true, then false.
        boolean userOrgroup = true;

        if(!StringUtils.isEmpty(message.getMsgId())){
            String key = message.getMsgId();

            if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                if (!userIds.contains(key)) {
                    userIds.add(key);
                } else {
                    userOrgroup = false;
                }

            } else if(message.getChatType().equals(EMMessage.ChatType.GroupChat)) {
//                群组
                if (!groudIds.contains(key)) {
                    groudIds.add(key);
                } else {
                    userOrgroup = false;
                }
            }else {
                userOrgroup = false;
            }
        }else{
            return userOrgroup = false;
        }

        return userOrgroup;
    };


    private void refreshList(){
        if (uiRunnable==null){
            uiRunnable=new Runnable() {
                @Override
                public void run() {
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    conversationListView.refresh();
                    if (CollectionUtils.collectionState(conversationList) == 2&&errorItemContainer.isShown()) {
                        errorItemContainer.setVisibility(View.GONE);
                    }
                }
            };
        }
        // Skipped when the fragment is detached, because the reload must run on the activity's UI
        // thread.
        if(getActivity()!=null){
            getActivity().runOnUiThread(uiRunnable);
        }
    }
}
