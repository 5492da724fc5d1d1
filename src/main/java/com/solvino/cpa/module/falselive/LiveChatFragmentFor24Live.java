/*
 * Runs a chat panel that keeps one running message list, mirrors it into a list adapter and lets
 * the user type text with emoji and send it. Incoming chat arrives through addMessages and
 * addVodChats, and history through showChatHistory. Each sent message is added locally and also
 * saved to the server as a VodChat, tagged with the session id and playback time. Icon URLs, the
 * buy flag, the teacher note and the send-button state must be set before initListeners runs,
 * because it reads them once. A root layout listener, added on the first showChat, swaps the input
 * footer and the bottom bar as the input field moves on screen.
 */
package com.solvino.cpa.module.falselive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ChatMessageAdapter;
import com.solvino.cpa.adapter.ExpressionAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.ChatHis;
import com.solvino.cpa.module.VodChat;
import com.solvino.cpa.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveChatFragmentFor24Live extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener,
        OnTaskRet, ExpressionAdapter.OnBrowClickListener {


    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    TextView chatSendmsg;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.root)
    LinearLayout root;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.iv_ly)
    ImageView ivLy;
    @Bind(R.id.iv_zx)
    ImageView ivZx;
    @Bind(R.id.buy)
    TextView buy;

    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;

    @Bind(R.id.chat_grid_view)
    GridView mGridView;


    private ExpressionAdapter expressionAdapter;

    private ChatMessageAdapter chatAdapter;


    /**
     * The running message list shared by addMessages, addVodChats, sendMessage and clearMessages,
     * each of which hands this same list to the adapter after changing it.
     */
    ArrayList<PublicMessage> messages = new ArrayList<PublicMessage>();

    private String sessionId;

    /**
     * Must be set before the user can tap the buy button or either icon, because those handlers
     * call straight into it.
     */
    private VodAutoActivityForLive liveActivity;

    @Bind(R.id.tv_teacher_say)
    TextView tvTeacherSay;

    public void setLiveActivity(VodAutoActivityForLive liveActivity) {
        this.liveActivity = liveActivity;
    }

    /**
     * Converts both kinds of incoming chat into PublicMessage entries appended to messages,
     * ChatMsg items first and then VodChat items. For example, two ChatMsg items and no VodChat
     * items append two entries, refresh the adapter and scroll to the last one. Two empty or null
     * lists change nothing.
     */
    public void addMessages(List<ChatMsg> msgs, List<VodChat> vodChats) {
        boolean needFlush = false;
        if (msgs != null && msgs.size() > 0) {
            for (ChatMsg msg : msgs) {
                PublicMessage mes = new PublicMessage();
                mes.setRich(msg.getContent());
                mes.setSendUserName(msg.getSender());
                messages.add(mes);
                needFlush = true;
            }
        }

        if (vodChats != null && vodChats.size() > 0) {
            for (VodChat vodChat : vodChats) {
                PublicMessage mes = new PublicMessage();
                mes.setRich(vodChat.getContent());
                mes.setSendUserName(vodChat.getSenderName());
                messages.add(mes);
                needFlush = true;
            }
        }


        if (needFlush) {
            // lazyLoad covers calls that arrive before initListeners has created the adapter, but
            // it still needs the list view to be bound.
            lazyLoad();

            chatAdapter.setMessages(messages);
            // Jumps to the newest message.
            chatContextListview.setSelection(messages.size() - 1);
        }
    }

    //添加课程中的聊天记录
    public void addVodChats(List<VodChat> vodChats) {
        // Unlike addMessages, this always refreshes the adapter and scrolls, even for a null or
        // empty list.
        if (vodChats != null && vodChats.size() > 0) {
            for (VodChat vodChat : vodChats) {
                PublicMessage mes = new PublicMessage();
                mes.setRich(vodChat.getContent());
                mes.setSendUserName(vodChat.getSenderName());
                messages.add(mes);

            }
        }
        lazyLoad();

        chatAdapter.setMessages(messages);
        chatContextListview.setSelection(messages.size() - 1);

    }

    /**
     * Shows history in place of the current list: the adapter gets a separate temporary list, so
     * messages is untouched and the next add, send or clear puts the running list back on screen.
     * The argument must not be null, and an empty list leaves the display as it was.
     */
    public void showChatHistory(List<ChatHis> chatHisList) {
        if (chatHisList.size() > 0) {
            ArrayList<PublicMessage> tmpList = new ArrayList<PublicMessage>();
            for (ChatHis chatHis : chatHisList) {
                PublicMessage mes = new PublicMessage();
                mes.setRich(chatHis.getContent());
                mes.setSendUserName(chatHis.getUsername());
                tmpList.add(mes);
            }

            lazyLoad();
            chatAdapter.setMessages(tmpList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_live_chat_fragment_for_24live, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        chatContextListview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        root.setOnClickListener(this);

        // The guest name uses the last three digits of the millisecond clock, so a reading ending
        // in 45678 gives the suffix 678; a signed-in sender replaces it later.
        String temp = new Date().getTime() + "";
        String code = temp.substring(temp.length() - 3, temp.length());

        displayName = "游客" + code;
        if (getShowBuyButton()) {
            buy.setVisibility(View.VISIBLE);
        }

        // The URL fields default to the empty string, which means no icon; they must not be set to
        // null, because this check calls equals on them.
        if (!getLeftIconUrl().equals("")) {
            ivLy.setVisibility(View.VISIBLE);

            ivLy.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    liveActivity.openFunctionA();
                }
            });
            Glide.with(this).load(getLeftIconUrl())
                    .into(ivLy);
        }

        if (!getRightIconUrl().equals("")) {
            ivZx.setVisibility(View.VISIBLE);
            Glide.with(this).load(getRightIconUrl())
                    .into(ivZx);

            ivZx.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    liveActivity.openFunctionB();
                }
            });
        }

        expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);
        // The adapter may already exist if lazyLoad created it before this method ran; keeping it
        // preserves the messages it already holds.
        if (chatAdapter == null) chatAdapter = new ChatMessageAdapter(getActivity());
        chatAdapter.notifyDataSetChanged();

        chatContextListview.setAdapter(chatAdapter);
        chatSendmsg.setOnClickListener(this);
        // hideSendButton may have been called before the views were bound, and the hideSend flag
        // carries that request to this point.
        if (hideSend) hideSendButton();
        chatExpression.setOnClickListener(this);
        buy.setOnClickListener(this);


        mChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        lazyLoad();
        // The teacher note is read only here, so setTeacherSay must be called before initListeners
        // to have any effect.
        if (teacherSay != null && !teacherSay.equals("")) {
            tvTeacherSay.setVisibility(View.VISIBLE);
            tvTeacherSay.setText(teacherSay);
        }

    }

    /**
     * Creates and attaches the chat adapter only when none exists, so repeated calls never replace
     * an adapter that holds messages.
     */
    protected void lazyLoad() {
        if (chatAdapter == null) {
            chatAdapter = new ChatMessageAdapter(getActivity());
            chatContextListview.setAdapter(chatAdapter);
        }
    }


    @Override
    protected void initData() {
        super.initData();

    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void enableSendButton() {
        chatSendmsg.setClickable(true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (v.getId() == R.id.buy) {
            liveActivity.showBannerOrBuy(1, "", "", "", "");
        } else if (v.getId() == R.id.chat_sendmsg) {
            sendMessage();
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    mChatEditText.getWindowToken(), 0);

        } else if (v.getId() == R.id.chat_expression) {
            // The emoji grid toggles between GONE and VISIBLE; a grid that is INVISIBLE is left as
            // it is.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            if (expressionAdapter == null) {
                expressionAdapter = new ExpressionAdapter(
                        mGridView.getContext(), this);
                mGridView.setAdapter(expressionAdapter);

            } else {
                expressionAdapter.notifyDataSetChanged();
            }

        } else if (v.getId() == R.id.root) {

        }

    }

    /**
     * Returns true only when it hid a visible grid; after unbind the grid field is null and the
     * result is false.
     */
    public boolean dismissExpressionGrid() {
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTaskRet(boolean result, final int taskId, String msg) {
    }

    @Override
    public void onBrowClick(String name, Drawable drawable) {
        mChatEditText.insertAvatar(name, 0);

    }

    private String displayName;


    //保存聊天记录
    public void saveVodChat(String content, String schedule) {
        VodChat chat = new VodChat();
        chat.setContent(content);
        chat.setSchedule(schedule);
        chat.setType("0");
        // A signed-in user with a nickname is saved under the masked nickname, and displayName
        // keeps that value afterwards; otherwise the guest name or the last sender's username is
        // used.
        if (getUser() != null && getUser().getNickname() != null) {
            displayName = CommonUtil.maskPhone(getUser().getNickname());
        }
        chat.setDisplayName(displayName);
        chat.setSessionId(sessionId);
        chat.saveInBackground();
    }

    private void sendMessage() {
        String chatString = mChatEditText.getChatText();
        String richText = mChatEditText.getRichText();

        // The send is refused with a toast only when both the plain text and the rich text are
        // empty; the local message and the saved record both use the rich text.
        if (TextUtils.equals(chatString, "") && TextUtils.equals(richText, "")) {
            VdsAgent.showToast(Toast.makeText(getActivity(), "聊天内容不能为空", Toast.LENGTH_SHORT));
        } else {
            PublicMessage mes = new PublicMessage();
            mes.setRich(richText);

            if (getUser() != null) {
                // The local bubble shows the username, but saveVodChat may then replace
                // displayName with the masked nickname, so the two can differ for the same
                // message.
                displayName = getUser().getUsername();
            }

            mes.setSendUserName(displayName);
            messages.add(mes);

            lazyLoad();
            chatAdapter.setMessages(messages);

            // The schedule field receives the current playback time.
            saveVodChat(richText, AppConfig.playbackTime);

            mChatEditText.setText("");
        }
    }

    /**
     * Empties the running list and pushes the empty list to the adapter, which also removes any
     * history shown by showChatHistory.
     */
    public void clearMessages() {
        messages.clear();
        lazyLoad();
        chatAdapter.setMessages(messages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, so calls such as setRightIconVisible or
        // enableSendButton must not run until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The input field's screen y at the last accepted layout; zero means no reading has been taken
     * yet.
     */
    private int lastLayoutY = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        mChatEditText.getLocationOnScreen(location);
        int y = location[1];

        // The first reading only records y. After that, a move of more than 200 pixels down hides
        // the footer and shows the bottom bar, and a move of more than 200 up does the reverse;
        // smaller moves are ignored and keep the old reference. For example, starting from 1500, a
        // reading of 900 shows the footer and stores 900.
        if (lastLayoutY==0){
            lastLayoutY = y;
        }else if ((lastLayoutY+200) < y ) {
            lastLayoutY = y;
            llFooter.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }else if ((lastLayoutY) > y +200){

            lastLayoutY = y;
            if(ll_bottom.getVisibility()!=View.GONE){
                ll_bottom.setVisibility(View.GONE);
            }
            if(llFooter.getVisibility()!=View.VISIBLE){
                llFooter.setVisibility(View.VISIBLE);
            }

        }

    }

    private String leftIconUrl = "";
    private String rightIconUrl = "";
    private boolean showBuyButton;

    public String getLeftIconUrl() {
        return leftIconUrl;
    }

    public void setLeftIconUrl(String leftIconUrl) {
        this.leftIconUrl = leftIconUrl;
    }


    public Boolean getShowBuyButton() {
        return showBuyButton;
    }

    public void setShowBuyButton(boolean showBuyButton) {
        this.showBuyButton = showBuyButton;
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public void setRightIconUrl(String rightIconUrl) {
        this.rightIconUrl = rightIconUrl;
    }

    public void hideSendButton() {
        hideSend = true;
        if (chatSendmsg != null) chatSendmsg.setVisibility(View.GONE);
    }

    private boolean hideSend;

    public void setRightIconVisible(boolean visible) {
        if (visible) {
            ivZx.setVisibility(View.VISIBLE);
        } else {
            ivZx.setVisibility(View.GONE);
        }
    }

    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            ivLy.setVisibility(View.VISIBLE);
        } else {
            ivLy.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps repeated showChat calls from registering the root layout listener more than once.
     */
    private boolean needLayoutListener = true;

    /**
     * Shows the footer, hides the bottom bar and focuses the input, whose focus listener then
     * toggles the soft keyboard.
     */
    @OnClick(R.id.tv_chat)
    public void showChat() {
        llFooter.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        mChatEditText.requestFocus();
        if (needLayoutListener) {

            root.addOnLayoutChangeListener(this);
            needLayoutListener = false;
        }
    }

    private String teacherSay = "";

    public void setTeacherSay(String say) {
        this.teacherSay = say;
    }
}
