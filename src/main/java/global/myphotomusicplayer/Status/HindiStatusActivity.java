/*
 * Refills the shared QuoteStore.statusList with Hindi lines after the English screen has been
 * built, then tells the inherited adapter to redraw. Each onCreate follows one path: the
 * superclass sets up the screen, the list is cleared, and one branch of an if-else chain adds its
 * lines. The branch is picked by an exact match on QuoteStore.selectedCategory, and the adapter is
 * notified last. Both statusList and selectedCategory are static shared state, so the category
 * chosen before this screen opened decides what it shows.
 */
package global.myphotomusicplayer.Status;

import android.os.Bundle;

import unnamed.QuoteStore;

/**
 * Screen that lists the Hindi statuses of the category chosen in QuoteStore.selectedCategory. It is
 * EnglishActivity (same layout, title, buttons, back and list) with QuoteStore.statusList refilled
 * in Hindi.
 */
public class HindiStatusActivity extends EnglishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This must run first, so that the clear and the adds below replace whatever the
        // superclass put in the shared list. The adapter used at the end is not declared in this
        // class.
        super.onCreate(savedInstanceState);

        // An unmatched category leaves the list empty instead of showing the English entries.
        QuoteStore.statusList.clear();

        // Fill the shared list with the Hindi statuses of the selected category
        if (QuoteStore.selectedCategory.equals("Birthday/जन्मदिन"))
        {
            // Matching is exact and case-sensitive on the whole "English/Hindi" label, so a label
            // that differs by a space or a slash gets no entries. A null selectedCategory throws
            // NullPointerException at the first equals. Entries appear in the order they are
            // added.
            QuoteStore.statusList.add("जन्मदिन की हार्दिक शुभकामनाएं! भगवान करे आपकी हर मनोकामना पूरी हो।");
            QuoteStore.statusList.add("खुशियों से भरा रहे आपका हर दिन, जन्मदिन मुबारक हो मेरे दोस्त।");
            QuoteStore.statusList.add("आज का दिन आपके लिए ढेर सारी मुस्कान लेकर आए। जन्मदिन मुबारक!");
        }

        else if (QuoteStore.selectedCategory.equals("Attitude/एटीट्यूड"))
        {
            QuoteStore.statusList.add("मेरा एटीट्यूड इस बात पर निर्भर करता है कि तुम मेरे साथ कैसा बर्ताव करते हो।");
            QuoteStore.statusList.add("हम वो नहीं जो हार मान लें, हम वो हैं जो हालात बदल दें।");
            QuoteStore.statusList.add("पहचान से मिला काम थोड़े समय रहता है, काम से मिली पहचान उम्र भर रहती है।");
        }

        else if (QuoteStore.selectedCategory.equals("Funny/मजेदार"))
        {
            QuoteStore.statusList.add("मैं आलसी नहीं हूँ, बस अपनी ऊर्जा बचा रहा हूँ।");
            QuoteStore.statusList.add("सुबह उठकर सबसे पहला काम: फिर से सो जाना।");
            QuoteStore.statusList.add("मोबाइल की बैटरी और मेरा सब्र, दोनों शाम तक खत्म हो जाते हैं।");
        }

        else if (QuoteStore.selectedCategory.equals("Good Morning/शुभ प्रभात"))
        {
            QuoteStore.statusList.add("नई सुबह, नई उम्मीदें। आपका दिन शुभ हो। शुभ प्रभात!");
            QuoteStore.statusList.add("सूरज की पहली किरण आपके जीवन में खुशियाँ लाए। सुप्रभात!");
        }

        else if (QuoteStore.selectedCategory.equals("Good Afternoon/शुभ दोपहर"))
        {
            QuoteStore.statusList.add("दोपहर की धूप की तरह आपका दिन भी चमकता रहे। शुभ दोपहर!");
            QuoteStore.statusList.add("थोड़ा आराम कीजिए, आधा दिन बीत गया है। शुभ दोपहर!");
        }

        else if (QuoteStore.selectedCategory.equals("Good Night/शुभ रात्रि"))
        {
            QuoteStore.statusList.add("चाँद की चाँदनी आपको मीठे सपने दे। शुभ रात्रि!");
            QuoteStore.statusList.add("आज की थकान भूल जाइए, कल एक नई शुरुआत है। शुभ रात्रि!");
        }

        else if (QuoteStore.selectedCategory.equals("Love/मोहब्बत"))
        {
            QuoteStore.statusList.add("तुम्हारी एक मुस्कान मेरे पूरे दिन को खूबसूरत बना देती है।");
            // The embedded \n makes this single list entry span two lines of text.
            QuoteStore.statusList.add("मोहब्बत वो नहीं जो दुनिया को दिखाई जाए,\nमोहब्बत वो है जो दिल से निभाई जाए।");
        }

        else if (QuoteStore.selectedCategory.equals("Sad/दुखी"))
        {
            QuoteStore.statusList.add("कभी-कभी खामोशी भी बहुत कुछ कह जाती है।");
            QuoteStore.statusList.add("जिन्हें अपना समझा था, वही सबसे दूर निकले।");
        }

        else if (QuoteStore.selectedCategory.equals("Girlfriend/प्रेमिका"))
        {
            QuoteStore.statusList.add("तुम मेरी ज़िंदगी की सबसे प्यारी कहानी हो।");
            QuoteStore.statusList.add("तुम्हारे साथ बिताया हर पल मेरे लिए सबसे खास है।");
        }

        else if (QuoteStore.selectedCategory.equals("Friendship/मित्रता"))
        {
            QuoteStore.statusList.add("सच्चा दोस्त वही है जो मुश्किल वक्त में साथ खड़ा रहे।");
            QuoteStore.statusList.add("दोस्ती का रिश्ता खून का नहीं, दिल का होता है।");
        }

        else if (QuoteStore.selectedCategory.equals("Awesome/बेहतरीन"))
        {
            QuoteStore.statusList.add("ज़िंदगी बेहतरीन है, बस इसे जीने का तरीका आना चाहिए।");
            QuoteStore.statusList.add("हर दिन कुछ नया सीखो, हर दिन कुछ बेहतरीन करो।");
        }

        else if (QuoteStore.selectedCategory.equals("Self Motivation/स्व प्रेरणा"))
        {
            // The escaped quotes keep the quotation marks inside the string, and the line with its
            // attribution is one entry.
            QuoteStore.statusList.add("\"सपने वो नहीं जो हम सोते हुए देखते हैं, सपने वो हैं जो हमें सोने नहीं देते।\" — ए पी जे अब्दुल कलाम");
            QuoteStore.statusList.add("हार तब होती है जब हम मान लेते हैं, जीत तब होती है जब हम ठान लेते हैं।");
        }

        // The list was changed in place after the superclass's setup, so without this call the
        // view could keep showing the entries it had before.
        adapter.notifyDataSetChanged();
    }
}
