/*
 * Tests the practice flow in QuestionsActivity, which fetches one question at a time from the
 * server and shows a progress bar while a request runs. It covers reaching category B from the
 * dashboard, answer colours and counters, saving and resuming the position, and the limits at the
 * first and last question. Every navigation is followed by awaitQuestion, because the answer
 * arrives on the main looper and the views change only when it is handled.
 */
package com.raltania.chestionare;

import static com.raltania.chestionare.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    /**
     * Backgrounds of an answer's text view. SELECTED marks a choice, and after sending also a
     * missed right answer. RIGHT marks a right choice and WRONG a wrong one.
     */
    private static final int SELECTED = Color.argb(255, 255, 212, 74);
    private static final int RIGHT = Color.argb(255, 91, 255, 41);
    private static final int WRONG = Color.argb(255, 255, 91, 74);

    @Before
    public void server() throws Exception {
        TestSupport.ensureRunning();
    }

    private static QuestionsActivity open(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class)
                .putExtra("category_name", category);
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        awaitQuestion(questions);
        return questions;
    }

    private static void awaitQuestion(QuestionsActivity questions) throws Exception {
        // Idles the main looper through TestSupport.await until the progress bar is hidden, which
        // happens once the pending request's answer has been handled.
        TestSupport.await(() -> questions.progressBar.getVisibility() == View.INVISIBLE);
    }

    private static String text(QuestionsActivity questions, int id) {
        return ((TextView) questions.findViewById(id)).getText().toString();
    }

    private static int background(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }


    @Test
    public void theDashboardLeadsToTheFirstQuestionOfCategoryB() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.questionsButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StartQuestionsActivity start = Robolectric.buildActivity(StartQuestionsActivity.class, intent).setup().get();
        start.findViewById(R.id.categoria_b).performClick();
        intent = shadowOf(start).getNextStartedActivity();
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        awaitQuestion(questions);

        assertEquals("Intrebarea #1", text(questions, R.id.question));
        assertEquals("Categoria B", text(questions, R.id.question_category));
        assertTrue(text(questions, R.id.question_difficulty).startsWith("Dificultate: "));
        assertTrue(text(questions, R.id.question_answer_a).startsWith("A. "));
        // Question n sits at seek bar position n-1, so category b's maximum of 29 spans 30
        // questions, with question 1 at 0.
        assertEquals(29, questions.seekBar.getMax());
        assertEquals(0, questions.seekBar.getProgress());
    }

    @Test
    public void aRightThenAWrongAnswerAreGradedCountedAndReported() throws Exception {
        QuestionsActivity questions = open("b");
        // question 1 of b: the right answer is "a"; a tap on its text chooses it
        assertEquals("a", questions.questionData.getString("v"));
        questions.answerATextView.performClick();
        assertEquals(SELECTED, background(questions.answerATextView));
        questions.sendAnswerButton.performClick();
        assertEquals(RIGHT, background(questions.answerATextView));
        assertEquals("Corecte: 1", questions.rightAnswersText.getText().toString());
        // Counters are kept per category and question number, as in correct_answers_b_1, beside a
        // running total for the category.
        assertEquals(1, prefs().getInt("correct_answers_b_1", 0));
        assertEquals(1, prefs().getInt("total_correct_answers_b", 0));

        // This second send tap moves on to question 2.
        questions.sendAnswerButton.performClick();
        awaitQuestion(questions);
        // question 2 of b: the right answer is "b", so "a" is wrong and "b" was missed
        assertEquals("Intrebarea #2", text(questions, R.id.question));
        // Stripping every non-digit leaves the difficulty as a number, so it can be compared after
        // the server has counted the wrong answer.
        int before = Integer.parseInt(text(questions, R.id.question_difficulty).replaceAll("\\D", ""));
        questions.answerAButton.performClick();
        questions.sendAnswerButton.performClick();
        assertEquals(WRONG, background(questions.answerATextView));
        assertEquals(SELECTED, background(questions.answerBTextView));
        assertEquals("Gresite: 1", questions.wrongAnswersText.getText().toString());
        assertEquals(1, prefs().getInt("wrong_answers_b_2", 0));
        assertEquals(1, prefs().getInt("total_wrong_answers_b", 0));

        // the result travels with the next request; back on question 2 the server counts it
        questions.sendAnswerButton.performClick();
        awaitQuestion(questions);
        assertEquals("Intrebarea #3", text(questions, R.id.question));
        questions.previousButton.performClick();
        awaitQuestion(questions);
        assertEquals("Intrebarea #2", text(questions, R.id.question));
        int after = Integer.parseInt(text(questions, R.id.question_difficulty).replaceAll("\\D", ""));
        // a server that already counted only wrong answers for it stays at 100
        assertTrue(after > before || before == 100);
    }

    @Test
    public void backSavesThePositionAndReopeningResumesThere() throws Exception {
        QuestionsActivity questions = open("c");
        questions.nextButton.performClick();
        awaitQuestion(questions);
        // Back asks first. The negative button keeps the activity, and the positive one stores the
        // current question number as a string under saved_progress_c and finishes.
        questions.onBackPressed();
        TestSupport.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!questions.isFinishing());
        questions.onBackPressed();
        TestSupport.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(questions.isFinishing());
        assertEquals("2", prefs().getString("saved_progress_c", ""));

        // A new activity for category c reads saved_progress_c and opens at question 2, seek bar
        // position 1.
        QuestionsActivity reopened = open("c");
        assertEquals("Intrebarea #2", text(reopened, R.id.question));
        assertEquals(1, reopened.seekBar.getProgress());
    }

    @Test
    public void theEndsOfTheCategoryStopNavigation() throws Exception {
        QuestionsActivity questions = open("d");
        // On the first question, previous starts no request: the progress bar stays hidden and the
        // seek bar stays at 0.
        questions.previousButton.performClick();
        assertEquals(View.INVISIBLE, questions.progressBar.getVisibility());
        assertEquals(0, questions.seekBar.getProgress());

        // A saved position of 3 makes category d open at question 3. Next starts no request there
        // and the seek bar stays at 2, so it is the last question.
        prefs().edit().putString("saved_progress_d", "3").commit();
        questions = open("d");
        assertEquals("Intrebarea #3", text(questions, R.id.question));
        questions.nextButton.performClick();
        assertEquals(View.INVISIBLE, questions.progressBar.getVisibility());
        assertEquals(2, questions.seekBar.getProgress());

        // answering the last question and going on says there are no more
        questions.answerBButton.performClick();
        // The first send tap grades choice b, and the second, instead of loading another question,
        // shows the end-of-questions dialog.
        questions.sendAnswerButton.performClick();
        questions.sendAnswerButton.performClick();
        assertEquals("Nu mai sunt intrebari!", TestSupport.latestDialogMessage());
        // the server answers the request that carries the last result; no error dialog follows
        awaitQuestion(questions);
        assertEquals("Nu mai sunt intrebari!", TestSupport.latestDialogMessage());
        // The neutral button dismisses the dialog and finishes the activity.
        TestSupport.tapDialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(questions.isFinishing());
    }
}
