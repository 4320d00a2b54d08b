package global.myphotomusicplayer.Status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;

import unnamed.MessageAdapter;
import unnamed.QuoteStore;

/**
 * Screen that lists the Hindi statuses of the category chosen in QuoteStore.selectedCategory. Like
 * EnglishActivity, it rebuilds the shared QuoteStore.statusList on every onCreate and uses the same
 * layout.
 */
public class HindiStatusActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;

    public ImageView moreImage, backImage, circleImage;
    public TextView titleText;
    public Button btnHindi, btnEnglish, btnImages;

    /**
     * Same as EnglishActivity: back returns to the category list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), StatusActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);

        moreImage = findViewById(R.id.iv_more);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);

        circleImage = findViewById(R.id.iv_circle);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        circleImage.startAnimation(rotate);

        btnHindi = findViewById(R.id.btn_hindi);
        btnEnglish = findViewById(R.id.btn_english);
        btnImages = findViewById(R.id.btn_images);

        // An unmatched category leaves the list empty instead of showing a previous visit's entries.
        QuoteStore.statusList.clear();

        // Fill the shared list with the Hindi statuses of the selected category
        if (QuoteStore.selectedCategory.equals("Birthday/जन्मदिन"))
        {
            QuoteStore.categoryTitle = "Birthday / जन्मदिन";
            QuoteStore.statusList.add("जन्मदिन की हार्दिक शुभकामनाएं! भगवान करे आपकी हर मनोकामना पूरी हो।");
            QuoteStore.statusList.add("खुशियों से भरा रहे आपका हर दिन, जन्मदिन मुबारक हो मेरे दोस्त।");
            QuoteStore.statusList.add("आज का दिन आपके लिए ढेर सारी मुस्कान लेकर आए। जन्मदिन मुबारक!");
        }

        else if (QuoteStore.selectedCategory.equals("Attitude/एटीट्यूड"))
        {
            QuoteStore.categoryTitle = "Attitude / एटीट्यूड";
            QuoteStore.statusList.add("मेरा एटीट्यूड इस बात पर निर्भर करता है कि तुम मेरे साथ कैसा बर्ताव करते हो।");
            QuoteStore.statusList.add("हम वो नहीं जो हार मान लें, हम वो हैं जो हालात बदल दें।");
            QuoteStore.statusList.add("पहचान से मिला काम थोड़े समय रहता है, काम से मिली पहचान उम्र भर रहती है।");
        }

        else if (QuoteStore.selectedCategory.equals("Funny/मजेदार"))
        {
            QuoteStore.categoryTitle = "Funny / मजेदार";
            QuoteStore.statusList.add("मैं आलसी नहीं हूँ, बस अपनी ऊर्जा बचा रहा हूँ।");
            QuoteStore.statusList.add("सुबह उठकर सबसे पहला काम: फिर से सो जाना।");
            QuoteStore.statusList.add("मोबाइल की बैटरी और मेरा सब्र, दोनों शाम तक खत्म हो जाते हैं।");
        }

        else if (QuoteStore.selectedCategory.equals("Good Morning/शुभ प्रभात"))
        {
            QuoteStore.categoryTitle = "Good Morning / शुभ प्रभात";
            QuoteStore.statusList.add("नई सुबह, नई उम्मीदें। आपका दिन शुभ हो। शुभ प्रभात!");
            QuoteStore.statusList.add("सूरज की पहली किरण आपके जीवन में खुशियाँ लाए। सुप्रभात!");
        }

        else if (QuoteStore.selectedCategory.equals("Good Afternoon/शुभ दोपहर"))
        {
            QuoteStore.categoryTitle = "Good Afternoon / शुभ दोपहर";
            QuoteStore.statusList.add("दोपहर की धूप की तरह आपका दिन भी चमकता रहे। शुभ दोपहर!");
            QuoteStore.statusList.add("थोड़ा आराम कीजिए, आधा दिन बीत गया है। शुभ दोपहर!");
        }

        else if (QuoteStore.selectedCategory.equals("Good Night/शुभ रात्रि"))
        {
            QuoteStore.categoryTitle = "Good Night / शुभ रात्रि";
            QuoteStore.statusList.add("चाँद की चाँदनी आपको मीठे सपने दे। शुभ रात्रि!");
            QuoteStore.statusList.add("आज की थकान भूल जाइए, कल एक नई शुरुआत है। शुभ रात्रि!");
        }

        else if (QuoteStore.selectedCategory.equals("Love/मोहब्बत"))
        {
            QuoteStore.categoryTitle = "Love / मोहब्बत";
            QuoteStore.statusList.add("तुम्हारी एक मुस्कान मेरे पूरे दिन को खूबसूरत बना देती है।");
            QuoteStore.statusList.add("मोहब्बत वो नहीं जो दुनिया को दिखाई जाए,\nमोहब्बत वो है जो दिल से निभाई जाए।");
        }

        else if (QuoteStore.selectedCategory.equals("Sad/दुखी"))
        {
            QuoteStore.categoryTitle = "Sad / दुखी";
            QuoteStore.statusList.add("कभी-कभी खामोशी भी बहुत कुछ कह जाती है।");
            QuoteStore.statusList.add("जिन्हें अपना समझा था, वही सबसे दूर निकले।");
        }

        else if (QuoteStore.selectedCategory.equals("Girlfriend/प्रेमिका"))
        {
            QuoteStore.categoryTitle = "Girlfriend / प्रेमिका";
            QuoteStore.statusList.add("तुम मेरी ज़िंदगी की सबसे प्यारी कहानी हो।");
            QuoteStore.statusList.add("तुम्हारे साथ बिताया हर पल मेरे लिए सबसे खास है।");
        }

        else if (QuoteStore.selectedCategory.equals("Friendship/मित्रता"))
        {
            QuoteStore.categoryTitle = "Friendship / मित्रता";
            QuoteStore.statusList.add("सच्चा दोस्त वही है जो मुश्किल वक्त में साथ खड़ा रहे।");
            QuoteStore.statusList.add("दोस्ती का रिश्ता खून का नहीं, दिल का होता है।");
        }

        else if (QuoteStore.selectedCategory.equals("Awesome/बेहतरीन"))
        {
            QuoteStore.categoryTitle = "Awesome / बेहतरीन";
            QuoteStore.statusList.add("ज़िंदगी बेहतरीन है, बस इसे जीने का तरीका आना चाहिए।");
            QuoteStore.statusList.add("हर दिन कुछ नया सीखो, हर दिन कुछ बेहतरीन करो।");
        }

        else if (QuoteStore.selectedCategory.equals("Self Motivation/स्व प्रेरणा"))
        {
            QuoteStore.categoryTitle = "Self Motivation / स्व प्रेरणा";
            QuoteStore.statusList.add("\"सपने वो नहीं जो हम सोते हुए देखते हैं, सपने वो हैं जो हमें सोने नहीं देते।\" — ए पी जे अब्दुल कलाम");
            QuoteStore.statusList.add("हार तब होती है जब हम मान लेते हैं, जीत तब होती है जब हम ठान लेते हैं।");
        }

        // Each button starts its screen with NEW_TASK and CLEAR_TOP, as in EnglishActivity.
        btnHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HindiStatusActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EnglishActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ImagesStatusActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        titleText.setText(QuoteStore.categoryTitle);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The application context, as in EnglishActivity: a row tap starts ViewStatusActivity.
        adapter = new MessageAdapter(getApplicationContext(), QuoteStore.statusList);
        recyclerView.setAdapter(adapter);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
