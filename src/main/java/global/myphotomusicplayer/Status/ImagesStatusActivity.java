/*
 * Shows the image grid for the category held in QuoteStore.selectedCategory. onCreate clears
 * QuoteStore.paths, binds an ImageStatusAdapter to that shared list, turns the category into a
 * display title, and only at the end calls QuoteStore.loadImages and notifies the adapter. Three
 * buttons switch between the Hindi screen, the English screen and this image screen, where the
 * image button reopens this same activity. Back returns to StatusActivity.
 */
package global.myphotomusicplayer.Status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.QuoteStore;

public class ImagesStatusActivity extends AppCompatActivity {
    public TextView titleView;
    public Button hindiButton, englishButton, imagesButton;
    public GridView grid;
    public ImageStatusAdapter adapter;
    public ArrayList<String> list;
    public ImageView backView;


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; StatusActivity is then started, and
        // CLEAR_TOP closes anything above an existing instance of it in the task.
        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), StatusActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_status);
        list = new ArrayList<String>();

        // Cleared before the grid is set up. The grid is bound to QuoteStore.paths, which loadImages
        // fills for the category at the end of onCreate.
        QuoteStore.paths.clear();
        titleView = (TextView) findViewById(R.id.tv_title);
        hindiButton = (Button) findViewById(R.id.btn_hindi);
        englishButton = (Button) findViewById(R.id.btn_english);
        imagesButton = (Button) findViewById(R.id.btn_images);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        grid = (GridView) findViewById(R.id.grid);
        // The adapter shares QuoteStore.paths by reference. Cells appear only after loadImages fills it
        // and notifyDataSetChanged is called.
        adapter = new ImageStatusAdapter(getApplicationContext(),QuoteStore.paths);
        grid.setAdapter(adapter);

        // Each category string, exactly as StatusActivity lists it, maps to a title with a space
        // on each side of the slash, e.g. "Sad/दुखी" becomes "Sad / दुखी". A category not in this
        // chain leaves QuoteStore.title at whatever value it held before.
        if (QuoteStore.selectedCategory.equals("Birthday/जन्मदिन")) {
            QuoteStore.title = "Birthday / जन्मदिन";
        } else if (QuoteStore.selectedCategory.equals("Attitude/एटीट्यूड")) {
            QuoteStore.title = "Attitude / एटीट्यूड";
        } else if (QuoteStore.selectedCategory.equals("Funny/मजेदार")) {
            QuoteStore.title = "Funny / मजेदार";
        } else if (QuoteStore.selectedCategory.equals("Good Morning/शुभ प्रभात")) {
            QuoteStore.title = "Good Morning / शुभ प्रभात";
        } else if (QuoteStore.selectedCategory.equals("Good Afternoon/शुभ दोपहर")) {
            QuoteStore.title = "Good Afternoon / शुभ दोपहर";
        } else if (QuoteStore.selectedCategory.equals("Good Night/शुभ रात्रि")) {
            QuoteStore.title = "Good Night / शुभ रात्रि";
        } else if (QuoteStore.selectedCategory.equals("Love/मोहब्बत")) {
            QuoteStore.title = "Love / मोहब्बत";
        } else if (QuoteStore.selectedCategory.equals("Sad/दुखी")) {
            QuoteStore.title = "Sad / दुखी";
        }else if (QuoteStore.selectedCategory.equals("Girlfriend/प्रेमिका")) {
            QuoteStore.title = "Girlfriend / प्रेमिका";
        }else if (QuoteStore.selectedCategory.equals("Friendship/मित्रता")) {
            QuoteStore.title = "Friendship / मित्रता";
        }else if (QuoteStore.selectedCategory.equals("Awesome/बेहतरीन")) {
            QuoteStore.title = "Awesome / बेहतरीन";
        } else if (QuoteStore.selectedCategory.equals("Self Motivation/स्व प्रेरणा")) {
            QuoteStore.title = "Self Motivation / स्व प्रेरणा";
        }

        // The title view takes its text from QuoteStore.title only once, here.
        titleView.setText(QuoteStore.title);


        hindiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category already stored in QuoteStore is left unchanged when moving to the
                // Hindi screen.
                Intent intent = new Intent(getApplicationContext(), HindiStatusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), EnglishActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CLEAR_TOP the running instance is finished and recreated, so onCreate runs
                // again and reloads the grid for the same category.
                Intent intent = new Intent(getApplicationContext(), ImagesStatusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // loadImages runs last, after titleView has already taken its text from QuoteStore.title.
        QuoteStore.loadImages();
        // Makes the grid read QuoteStore.paths again now that loadImages has changed it.
        adapter.notifyDataSetChanged();

    }
}
