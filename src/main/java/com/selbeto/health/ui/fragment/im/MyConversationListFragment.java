/*
 * Shows the instant-messaging conversation list screen: a RongIM conversation list child fragment,
 * plus banners asking the user to log in or to enable notifications. initViews sets the current
 * user, builds and attaches the child list through initRongData, and handles launch intents that
 * came from pushes. Whenever the screen resumes or becomes visible, it refreshes both banners,
 * asks the presenter for the friend list and, if a token is saved but "rong_login" is false,
 * connects with it. Friends from the presenter go into UserDao, the RongIM user cache and the
 * friendList field, which the user info provider installed after connecting reads. Connection
 * state is shared through SPUtils keys, and a bad token makes the presenter fetch a new one, whose
 * success calls login again.
 */
package com.selbeto.health.ui.fragment.im;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.gcssloop.widget.RCRelativeLayout;
import com.selbeto.health.R;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.database.entity.UserInfo2;
import com.selbeto.health.di.im.contract.IMContract;
import com.selbeto.health.di.im.presenter.IMPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.FriendInfoDataBean;
import com.selbeto.health.http.bean.user.FriendListInfoDataBean;
import com.selbeto.health.http.bean.user.RongTokenDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.adapter.im.ConversationListAdapterEx;
import com.selbeto.health.ui.base.BaseFragment;
import com.selbeto.health.util.NotificationsUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.im.HomeWatcherReceiver;
import com.selbeto.health.widget.im.LoadDialog;
import com.selbeto.health.widget.imageview.HighlightImageView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

/**
 * Acts as the presenter's view, receiving friend list and token results, and as a RongIM unread
 * count observer.
 */
public class MyConversationListFragment extends BaseFragment<IMPresenter> implements
    IMContract.View, IUnReadMessageObserver {


  @BindView(R.id.titleBar)
  TitleBarView titleBar;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  @BindView(R.id.rl_login)
  LinearLayout rlLogin;
  @BindView(R.id.iv_close)
  HighlightImageView ivClose;
  @BindView(R.id.rl_open_notice)
  RCRelativeLayout rlOpenNotice;
  @BindView(R.id.ly_notice_open_notice)
  LinearLayout lyNoticeOpenNotice;
  /**
   * Last friend list the presenter returned; it stays null until the first success and is read by
   * the user info provider.
   */
  private FriendListInfoDataBean friendList;

  /**
   * The single child list instance, created once by initConversationList; after creation
   * listFragment refers to the same object.
   */
  private ConversationListFragmentEx mConversationListFragment = null;
  /**
   * Conversation types whose unread counts this fragment observes, filled when the child list is
   * first built.
   */
  private Conversation.ConversationType[] mConversationsTypes = null;
  private ConversationListFragmentEx listFragment;
  /**
   * Adapter given to the child list; it is notified after each friend's cache entry is refreshed.
   */
  private ConversationListAdapterEx listAdapterEx;
  private HomeWatcherReceiver mHomeKeyReceiver = null;


  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_news;
  }

  /**
   * Returns null until initViews has run initRongData.
   */
  public ConversationListFragment getmConversationListFragment() {
    return mConversationListFragment;
  }


  @Override
  protected void initPresenter() {
    // The presenter must exist and hold this view before setUserVisibleHint, updateViews or
    // onResume use it; each of them checks for null or runs later.
    mPresenter = new IMPresenter();
    mPresenter.attachView(this);
    mPresenter.setRxActivity(this);
  }


  @Override
  protected void initViews() {
    mEmptyLayout.hide();
    titleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    titleBar.b("消息");
    titleBar.A(Color.BLACK);
    // The current user is given to RongIM only when RongIM is logged in and a local user exists;
    // in every other case the login banner is shown.
    if (RongHelper.isLoggedIn() && UserDao.getInstance(mContext).loadFirstUser() != null) {
      rlLogin.setVisibility(View.GONE);
      UserInfo2 userInfo = UserDao.getInstance(mContext).loadFirstUser();
      RongIM.getInstance().setCurrentUserInfo(
          new UserInfo(userInfo.getHzCode(), userInfo.getNickname(),
              Uri.parse(userInfo.getAvatar())));
      // Makes RongIM attach the sender's user info to outgoing messages.
      RongIM.getInstance().setMessageAttachedUserInfo(true);
    } else {
      rlLogin.setVisibility(View.VISIBLE);
    }
    // Must run before the transaction, because it creates mConversationListFragment, which would
    // otherwise be null here.
    initRongData();
    // The child fragment manager keeps the list's lifecycle tied to this fragment, inside the
    // conversationlist container.
    getChildFragmentManager().beginTransaction().add(R.id.conversationlist, mConversationListFragment)
        .commit();

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A pager can call this before the presenter exists, so the null check guards the refresh.
    if (isVisibleToUser && mPresenter != null) {
      // Friends are loaded here only while the "islogin" flag is true and the stored user has an
      // id.
      if ((boolean) SPUtils.get("islogin", false)) {
        if (UserDao.getInstance(mContext).loadFirstUser() != null && UserDao.getInstance(mContext)
            .loadFirstUser()
            .getHzCode() != null) {
          mPresenter.getFriendsList(
              UserDao.getInstance(mContext).loadFirstUser().getHzCode(), 0);
        }
      }


      if (RongHelper.isLoggedIn()) {
        rlLogin.setVisibility(View.GONE);
      } else {
        rlLogin.setVisibility(View.VISIBLE);
      }
      if (NotificationsUtils.isNotificationEnabled(mContext)) {
        lyNoticeOpenNotice.setVisibility(View.GONE);
      } else {
        lyNoticeOpenNotice.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void loadMore() {

  }

  /**
   * Same friend list request as on becoming visible, but it shows the loading view, which is
   * hidden by both the success and the error callback.
   */
  @Override
  protected void updateViews(boolean isRefresh) {
    if ((boolean) SPUtils.get("islogin", false)) {
      if (UserDao.getInstance(mContext).loadFirstUser() != null && UserDao.getInstance(mContext)
          .loadFirstUser()
          .getHzCode() != null) {
        showLoading();
        mPresenter.getFriendsList(
            UserDao.getInstance(mContext).loadFirstUser().getHzCode(), 0);
      }
    }

  }


  @Override
  public void onResume() {
    super.onResume();
    //检测通知权限开关、显示
    if (NotificationsUtils.isNotificationEnabled(mContext)) {
      lyNoticeOpenNotice.setVisibility(View.GONE);
    } else {
      lyNoticeOpenNotice.setVisibility(View.VISIBLE);
    }
    //融云登陆
    if (RongHelper.isLoggedIn()) {
      rlLogin.setVisibility(View.GONE);
    } else {
      rlLogin.setVisibility(View.VISIBLE);
    }

    // Unlike updateViews, this ignores "islogin" and needs only a stored user with an id.
    if (mPresenter != null) {
      if (UserDao.getInstance(mContext).loadFirstUser() != null && UserDao.getInstance(mContext)
          .loadFirstUser().getHzCode() != null) {
        mPresenter.getFriendsList(
            UserDao.getInstance(mContext).loadFirstUser().getHzCode(), 0);
        // Reconnects only when not marked connected and a non-blank token is saved; for example,
        // "rong_login" false and "rong_token" "abc" lead to login("abc").
        if (!(boolean) SPUtils.get("rong_login",
            false) && !StringUtils
            .isTrimEmpty((String) SPUtils.get("rong_token", ""))) {
          login((String) SPUtils.get("rong_token", ""));
        }
      }

    }

  }


  @Override
  public void showFriendListSuccess(FriendListInfoDataBean friendList) {
    // The field is set first because initAllFriendInfo and the user info provider both read it.
    this.friendList = friendList;
    UserDao.getInstance(SelbetoApplication.getInstance()).replaceFriends(friendList.getList());
    initAllFriendInfo();
    hideLoading();
  }

  @Override
  public void showFriendListError(ErrorInfo info) {
    hideLoading();
  }


  /**
   * Completes the retry loop: a rejected token asks for a new one, and that token is used to
   * connect again.
   */
  @Override
  public void getRongTokenSuccess(RongTokenDataBean bean) {
    login(bean.getRy_token());
  }

  @Override
  public void getRongTokenError(ErrorInfo info) {

  }

  /**
   * 刷新好友的融云用户信息缓存
   */
  private void initAllFriendInfo() {
    // Null entries are skipped; the adapter is notified once for each friend that is refreshed.
    for (FriendInfoDataBean bean : friendList.getList()) {
      if (bean != null) {
        RongIM.getInstance().refreshUserInfoCache(
            new UserInfo(bean.getFriend_hz_code(), bean.getNickname(),
                Uri.parse(bean.getAvatar())));
        listAdapterEx.notifyDataSetChanged();
      }
    }
  }


  private void login(String token) {
    // Outcomes are recorded in SPUtils so that onResume and onCountChanged can tell whether a
    // connection exists.
    RongIM.connect(token, new RongIMClient.ConnectCallback() {

      /**
       * Token 错误，重新请求 Token
       */
      @Override
      public void onTokenIncorrect() {
        Log.e("融云登录：", "Token过期");
        // Marks the connection as down before asking for a new token, so onResume does not reuse
        // the rejected one.
        SPUtils.save("rong_login", false);
        mPresenter.getRongToken();

      }

      /**
       * 连接融云成功
       * @param userid 当前 token 对应的用户 id
       */
      @Override
      public void onSuccess(String userid) {
        Log.e("融云登录：", "登录成功" + userid);
        SPUtils.save("rong_user_id", userid);
        RongHelper.resetRongExtensions();
        SPUtils.save("rong_login", true);
        // The token is saved only after a successful connect, so onResume later reconnects with a
        // token known to work.
        SPUtils.save("rong_token", token);

        // Resolves an id first against the current user, then against friendList, and returns null
        // when neither matches; the true flag lets RongIM cache the results.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
          @Override
          public UserInfo getUserInfo(String s) {
            UserInfoModelBean userInfoModelBean = UserInfoHelper
                .toUserModel(UserInfoHelper.loadCurrentUser(mContext));
            if (s != null && s.equals(userInfoModelBean.getHz_code())) {
              return new UserInfo(userInfoModelBean.getHz_code(),
                  userInfoModelBean.getNickname(),
                  Uri.parse(userInfoModelBean.getAvatar()));
            }
            // One read of the field, so the null checks and the loop use the same list even if a
            // new result replaces it meanwhile.
            FriendListInfoDataBean friends = friendList;
            if (s != null && friends != null && friends.getList() != null) {
              for (FriendInfoDataBean bean : friends.getList()) {
                if (bean != null && s.equals(bean.getFriend_hz_code())) {
                  return new UserInfo(bean.getFriend_hz_code(), bean.getNickname(),
                      Uri.parse(bean.getAvatar()));
                }
              }
            }
            return null;

          }
        }, true);
      }

      /**
       * 连接融云失败
       * @param errorCode 错误码
       */
      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("融云登录：", "登录失败：" + errorCode);
        SPUtils.save("rong_login", false);
        // Every error code is saved, but only the two below trigger a new token request.
        SPUtils.save("rong_error_code", errorCode);
        //融云用户或秘钥错误
        if (errorCode == RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR
            || errorCode == RongIMClient.ErrorCode.RC_CONN_NOT_AUTHRORIZED) {
          mPresenter.getRongToken();
        }


      }
    });
  }

  /**
   * 设置官方融云
   */
  private Fragment initConversationList() {
    if (mConversationListFragment == null) {
      listFragment = new ConversationListFragmentEx();
      listAdapterEx = new ConversationListAdapterEx(RongContext.getInstance());
      listFragment.setAdapter(listAdapterEx);
      Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
          .appendPath("conversationlist")
          .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
              "false")
          .appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
              "false")
          .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(),
              "false")
          .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
              "false")
          .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
              "false")
          .build();

      // The same five types are later passed to the unread count observer.
      mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
          Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE,
          Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM};

      listFragment.setUri(uri);

      mConversationListFragment = listFragment;
      // The private conversation with target id "30000000" is passed to shouldFilterConversation,
      // a method of the list subclass.
      mConversationListFragment.shouldFilterConversation(Conversation.ConversationType.PRIVATE,
          "30000000");

      return listFragment;
    } else {
      return mConversationListFragment;
    }
  }

  /**
   * 加载 会话列表 ConversationListFragment
   */
  protected void initRongData() {

    // Builds the list only once, so repeated calls reuse the same fragment.
    if (mConversationListFragment == null) {
      mConversationListFragment = (ConversationListFragmentEx) initConversationList();
    }
    // Registered on each call; onDestroyView removes it.
    RongIM.getInstance().addUnReadMessageCountChangedObserver(MyConversationListFragment.this,
        mConversationsTypes);
    // Both push handlers read the hosting activity's launch intent, so they run on every call.
    getConversationPush();
    getPushMessage();
  }


  /**
   * 获取 push 跳转
   */
  private void getConversationPush() {

    // Both extras must be present; otherwise nothing opens.
    if (getActivity().getIntent() != null && getActivity().getIntent()
        .hasExtra("PUSH_CONVERSATIONTYPE")
        && getActivity().getIntent().hasExtra("PUSH_TARGETID")) {

      final String conversationType = getActivity().getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");
      final String targetId = getActivity().getIntent().getStringExtra("PUSH_TARGETID");

      // valueOf needs the extra to be the exact name of an enum constant and throws otherwise.
      RongIM.getInstance().getConversation(Conversation.ConversationType.valueOf(conversationType), targetId, new RongIMClient.ResultCallback<Conversation>() {
        @Override
        public void onSuccess(Conversation conversation) {
          // Opens the chat only for an existing conversation whose latest message is not a contact
          // notification; lookup errors are ignored.
          if (conversation != null && !(conversation.getLatestMessage() instanceof ContactNotificationMessage)) {
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(
                    conversationType).appendQueryParameter("targetId", targetId).build();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            startActivity(intent);
          }

        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
      });

    }
  }


  /**
   * 从 push 消息进入时，按需登录或重新连接融云
   */
  private void getPushMessage() {
    Intent intent = getActivity().getIntent();
    // Only rong scheme data whose path contains "push_message" is handled.
    if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {

      if (intent.getData().getPath().contains("push_message")) {
        String token = (String) SPUtils.get("rong_token", "");
        // With no saved token the user is sent to log in; with one, the app connects only if it is
        // not already CONNECTED, and the dialog is dismissed in every callback.
        if (TextUtils.isEmpty(token)) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (!RongIM.getInstance().getCurrentConnectionStatus()
            .equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
          LoadDialog.show(mContext);

          RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
              LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(String s) {
              LoadDialog.dismiss(mContext);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
              LoadDialog.dismiss(mContext);
            }
          });
        }
      }
    }
  }

  private void registerHomeKeyReceiver(Context context) {
    // Created and registered only the first time, for CLOSE_SYSTEM_DIALOGS broadcasts; a
    // registration failure is printed and the field stays set.
    if (mHomeKeyReceiver == null) {
      mHomeKeyReceiver = new HomeWatcherReceiver();
      IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
      try {
        context.registerReceiver(mHomeKeyReceiver, filter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onCountChanged(int count) {
    // The count is not used; the host activity is cast to MainActivity and refreshes its badge,
    // but only while connected.
    if (getActivity() != null) {
      if ((boolean) SPUtils.get("rong_login", false)) {
        ((MainActivity) getActivity()).setNewsNum();
      }
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in initRongData so the observer does not outlive this view.
    RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
  }

  @OnClick({R.id.tv_login, R.id.iv_close, R.id.rl_open_notice})
  public void clickView(View view) {
    // Login opens LoginActivity, close hides the notification banner until the next refresh, and
    // the banner itself opens the system notification settings.
    switch (view.getId()) {
      case R.id.tv_login:
        openActivity(LoginActivity.class);
        break;
      case R.id.iv_close:
        lyNoticeOpenNotice.setVisibility(View.GONE);
        break;
      case R.id.rl_open_notice:
        NotificationsUtils.startNotifiSystem(mContext);
        break;
      default:
        break;
    }
  }
}
