/*
 * Drives the help screens under Robolectric against a stub backend started once for the class: the
 * FAQ list reached from the main screen, an answer page, and the feedback form with its checks.
 * Each test either builds an activity directly or follows the Intent the previous screen started,
 * through open, and waits on background loads with await. Server effects are checked by finding
 * request lines in StubBackend.log() or by reading the feedback record the backend stores. Where
 * requests are counted, the count is read before the action and compared after it, so requests
 * made by earlier tests do not change the result.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.priritia.makewords.feedback.AnswerActivity;
import com.priritia.makewords.feedback.FeedbackActivity;
import com.priritia.makewords.feedback.QuestionsActivity;
import com.priritia.makewords.utils.SpUtils;
import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28 and 29: the FAQ list and its answers, and sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test, so every test in the class sends its requests to the same
        // backend and adds to the same log.
        StubBackend.start();
    }

    /**
     * Takes the next activity the from screen started, and fails unless it is of the given type.
     * It then builds that type from the same Intent, so extras such as the question id arrive as
     * the app set them, and takes it through setup and into a visible state.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static int count(String what) throws Exception {
        // Counts occurrences of what in the backend log. Passing -1 to split keeps trailing empty
        // pieces, so a match at the very end still counts: "a x b x" split on "x" gives three
        // pieces, meaning two matches. what is read as a regex, and the strings passed here
        // contain no special characters.
        return StubBackend.log().split(what, -1).length - 1;
    }

    @Test
    public void faqListsTheServedQuestionsAndRendersAnAnswer() throws Exception {
        // The preference is written before MainActivity is built, so it is already stored when the
        // main screen starts.
        SpUtils.put(app(), "is_not_show_notice_again", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_feedback).performClick();
        QuestionsActivity questions = open(main, QuestionsActivity.class);
        RecyclerView list = questions.findViewById(R.id.rv_list);
        // Waits for the adapter count and for three laid-out child rows, because getChildAt below
        // needs the rows to exist, not just the data.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("如何制作自定义笔划？", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals(1, list.getItemDecorationCount());

        // The second row is tapped, and the log check at the end confirms that it asked the server
        // for question id 2.
        list.getChildAt(1).performClick();
        AnswerActivity answer = open(questions, AnswerActivity.class);
        assertEquals("作品保存在哪里？", ((TextView) answer.findViewById(R.id.tv_question)).getText().toString());
        TextView tv = answer.findViewById(R.id.tv_answer);
        await(() -> tv.getText().toString().contains("保存作品"));
        // Both checks are needed: the raw markers must be gone, and at least one StyleSpan must be
        // present to show the markdown was turned into styling.
        assertFalse("Markdown is rendered, not shown raw", tv.getText().toString().contains("**"));
        assertTrue(((Spanned) tv.getText()).getSpans(0, tv.length(), StyleSpan.class).length > 0);
        assertTrue(StubBackend.log().contains("/makewordsserver/queryQuestionById?id=2 200"));
    }

    @Test
    public void emptyListShowsEmptyViewAndRefreshReloadsWithoutDuplicates() throws Exception {
        // The questions file is replaced with a header-only table so the list loads zero rows. The
        // finally block restores it before the refresh loop below, which must then read all three
        // rows.
        Path file = StubBackend.DATA.resolve("questions.tsv");
        byte[] kept = Files.readAllBytes(file);
        QuestionsActivity questions;
        RecyclerView list;
        try {
            Files.writeString(file, "id\tquestion\tanswer\n");
            questions = Robolectric.buildActivity(QuestionsActivity.class).setup().visible().get();
            list = questions.findViewById(R.id.rv_list);
            await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_empty) != null);
        } finally {
            Files.write(file, kept);
        }
        SwipeRefreshLayout refresh = questions.findViewById(R.id.srf_refresh);
        // SwipeRefreshLayout does not call its listener when setRefreshing is called from code, so
        // the registered listener is read from its private field and invoked directly, as a swipe
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Two rounds: if a refresh appended rows instead of replacing them, the second round would
        // show 6 items instead of 3.
        for (int i = 0; i < 2; i++) {
            // Setting the flag first makes the wait below meaningful, since it only ends once the
            // reload clears the flag.
            refresh.setRefreshing(true);
            // The trailing space matches only the list request, not the queryQuestionById
            // requests.
            int before = count("queryQuestion ");
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            await(() -> !refresh.isRefreshing());
            assertEquals(before + 1, count("queryQuestion "));
            assertEquals(3, list.getAdapter().getItemCount());
        }

        // An id with no record keeps the failure text.
        Intent intent = new Intent(app(), AnswerActivity.class).putExtra("question_id", 99).putExtra("question", "?");
        TextView tv = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get().findViewById(R.id.tv_answer);
        await(() -> tv.getText().toString().contains("加载失败！！！"));
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        // The stored uuid is expected to come back as the first field of the feedback record.
        SpUtils.put(app(), "sp_phone_uuid", "xiaomi-test-uuid");
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        questions.findViewById(R.id.tv_right).performClick();
        // getNextStartedActivity takes the Intent out of the queue, so the open call after the
        // next click sees the Intent from btn_feedback and not this one.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
        questions.findViewById(R.id.btn_feedback).performClick();
        FeedbackActivity feedback = open(questions, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("笔划太少了");
        ((EditText) feedback.findViewById(R.id.et_contact_type)).setText("qq 12345");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_successfully_and_thank_for_your_feedback), ShadowToast.getTextOfLatestToast());
        // The record is checked as tab-separated fields in a fixed order: uuid, content and a
        // version-and-model field, then a later field and the contact, ending with a newline.
        String stored = Files.readString(StubBackend.STATE.resolve("feedback.tsv"));
        assertTrue(stored, stored.contains("xiaomi-test-uuid\t笔划太少了\t3.0.2 xiaomi\t"));
        assertTrue(stored, stored.contains("-35\tqq 12345\n"));
        assertTrue("sent over HTTPS", StubBackend.log().contains("POST https /makewordsserver/commitFeedback?"));
    }

    @Test
    public void emptyContentIsRefusedAndEmptyContactAsksFirst() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Taken before any click, so the checks below compare against it rather than against
        // requests from other tests.
        int before = count("commitFeedback");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.please_input_feedback_content), ShadowToast.getTextOfLatestToast());
        // Empty content is refused with a toast alone; no confirmation dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("没有联系方式");
        // Content without a contact opens a confirmation dialog instead of sending.
        feedback.findViewById(R.id.btn_submit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("直接提交", ((TextView) ask.findViewById(R.id.tv_sure)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        await(() -> !ask.isShowing());
        assertEquals("返回 sends nothing", before, count("commitFeedback"));
        assertFalse(feedback.isFinishing());

        // The same content with no contact, this time confirmed, sends exactly one request and
        // closes the screen.
        feedback.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(feedback::isFinishing);
        assertEquals(before + 1, count("commitFeedback"));
    }

    @Test
    public void refusedFeedbackShowsTheServersMessageAndStays() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        ((EditText) feedback.findViewById(R.id.et_contact_type)).setText("wx abc");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        await(() -> !feedback.getLoadingDialog().isShowing());
    }
}
