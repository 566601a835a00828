/*
 * Drives the category B exam end to end under Robolectric against the HTTP server that
 * TestSupport.ensureRunning starts on port 8765. It checks scoring, the ADMIS and RESPINS
 * outcomes, deferring a question, the timer and the back confirmation. Each test reaches
 * ExamActivity through StartExamActivity's category B button and answers with the same view clicks
 * a user would make. It then builds FinishExamActivity from the Intent the exam started and reads
 * the app's shared preferences through TestSupport.prefs to check what was stored.
 */
package com.raltania.chestionare;

import static com.raltania.chestionare.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Runs before every test because startExam loads its questions from the server; with nothing
     * listening, TestSupport.await would only fail after its ten-second limit.
     */
    @Before
    public void server() throws Exception {
        TestSupport.ensureRunning();
    }

    /** StartExamActivity, tap on category B, then the exam as loaded from the server. */
    private static ExamActivity startExam() throws Exception {
        StartExamActivity start = Robolectric.buildActivity(StartExamActivity.class).setup().get();
        start.findViewById(R.id.categoria_b).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals("b", intent.getStringExtra("category_name"));
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        // The questions arrive through HTTP callbacks posted to the paused main looper, so await
        // keeps idling it until examLoaded turns true.
        TestSupport.await(() -> exam.examLoaded);
        return exam;
    }

    /** Chooses the right letters (or only a wrong one), sends, then taps OK. */
    private static void answer(ExamActivity exam, boolean right) throws Exception {
        // Field v holds the right letters joined by commas, for example "a,c", which the right
        // branch splits and clicks one by one.
        String letters = exam.currentQuestion.getString("v");
        if (right) {
            for (String letter : letters.split(",")) {
                exam.findViewById(answerId(letter)).performClick();
            }
        } else {
            // a tap on the answer's text acts as its button
            textOf(exam, wrongLetter(letters)).performClick();
        }
        // Send is tapped twice: the first tap grades the selection and the second moves on.
        // theFifthWrongAnswerFails relies on this by checking colours between the two taps.
        exam.findViewById(R.id.send_answer).performClick();
        exam.findViewById(R.id.send_answer).performClick();
    }

    private static String wrongLetter(String letters) {
        // Returns a letter absent from the right ones: "a,b" gives "c", "a" or "a,c" gives "b",
        // and "b", "c" or "b,c" gives "a".
        return letters.contains("a") ? (letters.contains("b") ? "c" : "b") : "a";
    }

    private static int answerId(String letter) {
        return letter.equals("a") ? R.id.answer_a : letter.equals("b") ? R.id.answer_b : R.id.answer_c;
    }

    private static TextView textOf(ExamActivity exam, String letter) {
        return letter.equals("a") ? exam.answerAView : letter.equals("b") ? exam.answerBView : exam.answerCView;
    }

    private static FinishExamActivity finish(ExamActivity exam) {
        assertTrue(exam.isFinishing());
        Intent result = shadowOf(exam).getNextStartedActivity();
        return Robolectric.buildActivity(FinishExamActivity.class, result).setup().get();
    }

    private static String message(FinishExamActivity finish) {
        return ((TextView) finish.findViewById(R.id.finish_message)).getText().toString();
    }

    @Test
    public void twentySixRightAnswersPassAndShiftTheHistory() throws Exception {
        // Seeds the ten history slots with 10 to 19 so the shift can be traced. After the exam,
        // slot i holds the old slot i+1, so slots 0 to 8 hold 11 to 19, and slot 9 takes the new
        // score of 26.
        SharedPreferences.Editor history = prefs().edit();
        for (int i = 0; i < 10; i++) {
            history.putInt("correct_answers_exam_" + i, 10 + i);
        }
        history.commit();

        ExamActivity exam = startExam();
        assertEquals("Intrebarea: 1/26", exam.numberQuestionsView.getText().toString());
        int firstOrder = exam.currentQuestion.getInt("order");
        for (int i = 0; i < 26; i++) {
            answer(exam, true);
        }
        assertEquals("26 Raspunsuri corecte", exam.rightAnswersView.getText().toString());
        // The per-question counter is keyed by the question's order field, captured before any
        // answer moved the exam on.
        assertEquals(1, prefs().getInt("correct_answers_b_" + firstOrder, 0));
        assertEquals(26, prefs().getInt("total_correct_answers_b", 0));

        FinishExamActivity finish = finish(exam);
        assertTrue(message(finish).contains("ADMIS"));
        assertEquals(1, prefs().getInt("passed_exams", 0));
        for (int i = 0; i < 9; i++) {
            assertEquals(11 + i, prefs().getInt("correct_answers_exam_" + i, 0));
        }
        assertEquals(26, prefs().getInt("correct_answers_exam_9", 0));
        // The graph's only series plots the shifted history, so its highest value is the new 26
        // and its lowest is 11, the old slot 1 now in slot 0.
        GraphView graph = (GraphView) ((LinearLayout) finish.findViewById(R.id.graph)).getChildAt(0);
        assertEquals(26.0, graph.getSeries().get(0).getHighestValueY(), 0.0);
        assertEquals(11.0, graph.getSeries().get(0).getLowestValueY(), 0.0);
    }

    @Test
    public void theFifthWrongAnswerFails() throws Exception {
        ExamActivity exam = startExam();
        for (int i = 0; i < 4; i++) {
            answer(exam, false);
        }
        // Four wrong answers leave the exam running. The fifth is sent by hand below so the
        // colours can be read between the grading tap and the move-on tap.
        assertTrue(!exam.isFinishing());
        assertEquals("4 Raspunsuri gresite", exam.wrongAnswersView.getText().toString());

        String letters = exam.currentQuestion.getString("v");
        String wrong = wrongLetter(letters);
        textOf(exam, wrong).performClick();
        exam.findViewById(R.id.send_answer).performClick();
        // the wrong choice is red, the missed right answer keeps the selection colour
        assertEquals(Color.argb(255, 255, 91, 74), ((ColorDrawable) textOf(exam, wrong).getBackground()).getColor());
        // The first right letter stands for the missed answer whose background is checked.
        String missed = letters.split(",")[0];
        assertEquals(Color.argb(255, 255, 212, 74), ((ColorDrawable) textOf(exam, missed).getBackground()).getColor());
        exam.findViewById(R.id.send_answer).performClick();

        FinishExamActivity finish = finish(exam);
        assertTrue(message(finish).contains("RESPINS"));
        assertEquals(1, prefs().getInt("failed_exams", 0));
        assertEquals(5, prefs().getInt("total_wrong_answers_b", 0));
    }

    @Test
    public void answerLaterMovesTheQuestionToTheEnd() throws Exception {
        ExamActivity exam = startExam();
        // questionOrder lists the 26 questions in the order they are asked. Deferring rotates it,
        // so the second entry moves to index 0 and the first moves to index 25, while
        // questionIndex stays at 0.
        int first = exam.questionOrder[0];
        int second = exam.questionOrder[1];
        String firstTitle = exam.questionView.getText().toString();
        exam.findViewById(R.id.answer_a).performClick();
        // Removing the choice re-enables the answer buttons and disables send until a new choice
        // is made.
        exam.findViewById(R.id.remove_answer).performClick();
        assertTrue(exam.findViewById(R.id.answer_a).isEnabled());
        assertTrue(!exam.findViewById(R.id.send_answer).isEnabled());

        exam.findViewById(R.id.answer_later).performClick();
        assertEquals(second, exam.questionOrder[0]);
        assertEquals(first, exam.questionOrder[25]);
        assertNotEquals(firstTitle, exam.questionView.getText().toString());
        assertEquals(0, exam.questionIndex);
    }

    @Test
    public void theExamEndsWhenTheTimeRunsOut() throws Exception {
        ExamActivity exam = startExam();
        // After 65 seconds on the paused looper, the timer reads 28:55 or 28:54 of a thirty-minute
        // limit; the pattern accepts either second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(exam.timerView.getText().toString().matches("Timp ramas: 28:5[45]"));
        answer(exam, true);
        // Another 29 minutes go past the limit, so the exam ends on its own with one right answer.
        // That score still enters history slot 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));

        FinishExamActivity finish = finish(exam);
        assertTrue(message(finish).contains("RESPINS"));
        assertEquals(1, prefs().getInt("correct_answers_exam_9", 0));
    }

    @Test
    public void backAsksFirstAndLeavesOnlyOnDa() throws Exception {
        ExamActivity exam = startExam();
        // Back opens a confirmation dialog: the negative button keeps the exam open and only the
        // positive one finishes it.
        exam.onBackPressed();
        TestSupport.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!exam.isFinishing());
        exam.onBackPressed();
        TestSupport.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
    }

}
