/*
 * Opens QuestionsActivity for category "d", passing the fixed value as the "category_name" extra;
 * the other category listeners differ only in this letter.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class QuestionsCategoryDClickListener implements View.OnClickListener {

    final StartQuestionsActivity activity;

    QuestionsCategoryDClickListener(final StartQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, QuestionsActivity.class);
        intent.putExtra("category_name", "d");
        this.activity.startActivity(intent);
    }

}
