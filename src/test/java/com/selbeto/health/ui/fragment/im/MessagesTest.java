/*
 * Tests the chat features built on the RongIM SDK: the conversation list, sending a text, a custom
 * plan message that opens the plan screen, reconnecting after a simulated process restart, and a
 * tapped push notification that opens the conversation. Incoming messages are placed in the local
 * store with insertIncomingMessage rather than coming from an IM server. The plan id comes from
 * the admin endpoint, so the extras of the started plan screen can be compared with it. The
 * helpers find and clickable locate a view by its exact text and then climb to the view that takes
 * the tap.
 */
package com.selbeto.health.ui.fragment.im;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.mainLoggedIn;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.started;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.module.im.entity.HousePlanMsg;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.im.ConversationActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Chat with the therapist and its push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String PHONE = "13900000047";
    /**
     * Used as the conversation target id, as the sender id and as doctor_hz_code. The plan, the
     * chat and the push therefore all point to the same therapist.
     */
    private static final String THERAPIST = "10000001";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void therapistIsListedChatSendsAndPlanMessageOpensThePlan() throws Exception {
        MainActivity main = mainLoggedIn(PHONE).get();
        // Creates the family plan on the server. Its plan_id goes into the message JSON below, so
        // the click can later be checked against it.
        String planId = admin("/admin/family-plan", "phone", PHONE, "doctor_hz_code", THERAPIST)
                .getAsJsonObject().get("plan_id").getAsString();
        // The therapist's plan message, as the IM server would deliver it.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, THERAPIST, THERAPIST,
                new HousePlanMsg(("{\"title\":\"居家训练方案\",\"content\":\"李静给您发送了居家方案\",\"planId\":\""
                        + planId + "\"}").getBytes(StandardCharsets.UTF_8)));
        main.findViewById(R.id.navigation_browse).performClick();
        // The conversation list container's first child is expected to be the ListView.
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.conversationlist)).getChildAt(0);
        waitFor(() -> texts(list).contains("李静"));
        assertTrue(texts(list).contains("李静给您发送了居家方案"));
        // One inserted message gives an unread count of "1".
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_msg_count)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        ConversationActivity chat = started(ConversationActivity.class);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("李静"));
        // The extension bar is read by position: child 0 must be the text field and child 1 the
        // send button.
        ViewGroup input = chat.findViewById(R.id.rc_extension);
        ((EditText) input.getChildAt(0)).setText("今天的训练做完了");
        input.getChildAt(1).performClick();
        ListView messages = chat.findViewById(R.id.rc_list);
        waitFor(() -> texts(messages).contains("今天的训练做完了"));
        // The newest history entry must be an outgoing one, which shows the send reached the SDK's
        // store and not just the screen.
        List<Message> held = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, THERAPIST);
        assertEquals(Message.MessageDirection.SEND, held.get(held.size() - 1).getMessageDirection());

        // find returns the title TextView, and clickable climbs to the message view whose listener
        // opens the plan.
        clickable(find(messages, "居家训练方案")).performClick();
        // Read from the application's shadow, which records activity starts made from any context.
        Intent plan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanSessionDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(planId, plan.getStringExtra("plan_session_id"));
        // order_type defaults to 0 here, so a returned 2 proves the extra was really set.
        assertEquals(2, plan.getIntExtra("order_type", 0));
    }

    @Test
    public void chatConnectsAgainWhenTheAppRestartsLoggedIn() throws Exception {
        // The old activity is taken through its full lifecycle first, so nothing of it takes part
        // in the restarted run.
        mainLoggedIn(PHONE).pause().stop().destroy();
        // A restart: the process-wide state and the IM's connection go, the Application starts again.
        AppTestSupport.dropProcessSingletons();
        // Runs Application.onCreate again, as a cold start would. The logged-in state that
        // survives has to bring the IM connection back.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message is inserted only after the status reads CONNECTED, so the list check below
        // follows a real reconnect.
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);

        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, THERAPIST, THERAPIST,
                TextMessage.obtain("今天感觉怎么样？"));
        main.findViewById(R.id.navigation_browse).performClick();
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.conversationlist)).getChildAt(0);
        waitFor(() -> texts(list).contains("今天感觉怎么样？"));
    }

    @Test
    public void pushNotificationTapOpensTheChat() throws Exception {
        ActivityController<MainActivity> main = mainLoggedIn(PHONE);
        // Puts the app in the background, the state in which an arriving push becomes a system
        // notification.
        main.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        // Sends the SDK's message-arrived broadcast, limited to this app's package, with a push
        // message built for the therapist's private conversation.
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage(app.getPackageName())
                .putExtra("message", new PushNotificationMessage(Conversation.ConversationType.PRIVATE, THERAPIST,
                        "李静", THERAPIST, "今天记得训练哦", "false", null)));
        settle(100);
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected, so a duplicate post would fail here.
        assertEquals(1, shown.size());
        assertEquals("今天记得训练哦", shadowOf(shown.get(0)).getContentText().toString());

        // The notification's intent starts MainActivity. That intent is then handed to the
        // existing controller through newIntent, and MainActivity is expected to go on to the
        // conversation.
        shown.get(0).contentIntent.send();
        settle(100);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back).restart().resume();
        ConversationActivity chat = started(ConversationActivity.class);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("李静"));
        // The conversation is identified by the targetId query parameter of the intent's Uri.
        assertEquals(THERAPIST, chat.getIntent().getData().getQueryParameter("targetId"));
    }

    /**
     * Depth-first search that checks the root before its children. It returns the first TextView
     * whose whole text equals the given text, or null when none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view a tap on this one reaches: itself or the nearest parent that handles clicks. */
    private static View clickable(View view) {
        // The loop stops only at a view with click listeners, so the view passed in must have such
        // an ancestor in its tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
