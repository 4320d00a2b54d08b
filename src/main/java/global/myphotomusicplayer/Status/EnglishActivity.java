/*
 * Shows a list of English status texts for the category stored in QuoteStore.selectedCategory,
 * which must already be set when this activity starts. onCreate looks up the views and starts an
 * animation. It then compares the category with twelve fixed keys. The matching branch empties the
 * static QuoteStore.statusList, refills it with that category's texts and writes
 * QuoteStore.categoryTitle. Only after that chain are the title and a second MessageAdapter over
 * the shared list bound, and three buttons lead to the Hindi, English or image status screens.
 */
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

import java.util.ArrayList;

import unnamed.MessageAdapter;
import unnamed.QuoteStore;

/**
 * Keeps its view references and list state in public fields. Everything shown on screen comes from
 * QuoteStore's static fields, which this class both reads and overwrites. So any code that reads
 * QuoteStore.statusList or QuoteStore.categoryTitle after this onCreate has run finds the values
 * for the category chosen here, not whatever they held before.
 */
public class EnglishActivity extends AppCompatActivity {

    /**
     * This screen's status list, bound twice in onCreate.
     */
    public RecyclerView recyclerView;
    /**
     * Assigned twice in onCreate. The first instance wraps the empty messages list. The second
     * wraps QuoteStore.statusList, and that one stays attached to recyclerView for the life of the
     * screen.
     */
    public MessageAdapter adapter;
    /**
     * Created fresh and empty in onCreate, and nothing in this class adds to it. The adapter first
     * bound to it therefore starts with no rows, and the category's texts live in
     * QuoteStore.statusList instead.
     */
    public ArrayList<String> messages;

    /**
     * All three are looked up in onCreate. backImage gets the click listener that routes into
     * onBackPressed, and circleImage runs the animation loaded from the rotate resource.
     */
    public ImageView moreImage, backImage, circleImage;
    /**
     * Written twice in onCreate: first with the raw category key, then with
     * QuoteStore.categoryTitle once the branch chain has run.
     */
    public TextView titleText;
    /**
     * Each button starts one status screen with the NEW_TASK and CLEAR_TOP flags; btnEnglish
     * targets this same class.
     */
    public Button btnHindi, btnEnglish, btnImages;

    /**
     * Calls super first, so this activity finishes; it then starts
     * StatusActivity, and the back arrow at the bottom of onCreate takes the same path.
     */
    @Override
    public void onBackPressed()
    {
        // Finishing only marks the activity. The object stays alive for the rest of this method,
        // so the start request below still goes out after the default handling has run.
        super.onBackPressed();

        // The application context here only supplies the package that the target component is
        // resolved against. The launch itself goes through this activity's own startActivity.
        Intent i = new Intent(getApplicationContext(), StatusActivity.class);
        // With CLEAR_TOP, if a StatusActivity instance already sits in the task, every activity
        // above it is closed. Under the standard launch mode without SINGLE_TOP, that instance is
        // then recreated with this intent rather than a second copy being stacked on top.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    /**
     * Builds the whole screen in one pass: views, animation, a first empty binding, the category
     * branch chain, button listeners, the title, then the binding that is kept. The title update
     * and the second adapter read QuoteStore.categoryTitle and QuoteStore.statusList. They must
     * stay after the branch chain because the branches are what write both values; moved earlier,
     * they would show the previous run's title and an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate has to run first. The AppCompat base sets up its delegate there, and the
        // setContentView and findViewById calls that follow go through that delegate.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Without a content view each lookup returns
        // null, and the first use of a result, starting the animation on circleImage, would throw
        // a NullPointerException.
        setContentView(R.layout.activity_english);

        moreImage = findViewById(R.id.iv_more);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);

        circleImage = findViewById(R.id.iv_circle);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // Started before the branch chain, so the animation runs whichever category matches,
        // including when none does. It is started from the application context's resources and
        // nothing in this class stops it.
        circleImage.startAnimation(rotate);

        // The three buttons are found here but get their listeners only after the branch chain.
        // Because listeners run only on a tap, that order does not change which data is shown.
        btnHindi = findViewById(R.id.btn_hindi);
        btnEnglish = findViewById(R.id.btn_english);
        btnImages = findViewById(R.id.btn_images);

        // Shows the raw key, for example "Love/मोहब्बत" with no spaces around the slash. The later
        // setText replaces it with QuoteStore.categoryTitle. Both calls happen inside onCreate
        // before the first draw, so only the second text actually appears.
        titleText.setText(QuoteStore.selectedCategory);

        // A new empty list each time the activity is created; it backs only the first adapter
        // bound just below.
        this.messages = new ArrayList<>();
        // Emptying the shared list here covers the case where selectedCategory matches none of the
        // twelve keys: then no branch refills it and the screen ends with no rows. In that case
        // the title shows whatever QuoteStore.categoryTitle held before. A null selectedCategory
        // instead throws a NullPointerException at the first equals call below.
        QuoteStore.statusList.clear();

        // First binding of the list, made before any category data exists. The same view is looked
        // up and bound again after the branches, and that second binding replaces both the layout
        // manager and the adapter set here.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A LinearLayoutManager built from only a context lays rows out vertically, one per
        // adapter item.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        // Wraps the empty messages list, so this adapter has no rows to offer. It is discarded
        // when the second adapter is set later in onCreate.
        adapter = new MessageAdapter(getApplicationContext(), this.messages);
        // Attaching an adapter now means the view holds one throughout onCreate, even though this
        // empty one is swapped out before the screen is first drawn.
        this.recyclerView.setAdapter(adapter);

        // Fill the shared list with the English statuses of the selected category
        if (QuoteStore.selectedCategory.equals("Birthday/जन्मदिन"))
        {
            // Keys are written "English/Hindi" with no spaces around the slash, while the stored
            // title adds them. For example, selectedCategory "Birthday/जन्मदिन" yields
            // categoryTitle "Birthday / जन्मदिन", which the later setText shows. Matching uses
            // equals, so it is exact and case-sensitive: "birthday/जन्मदिन", or a key with spaces
            // around the slash, falls through every branch.
            QuoteStore.categoryTitle = "Birthday / जन्मदिन";
            // Clearing at the start of the branch makes the adds that follow the whole content of
            // the shared list, whatever it held before the branch began.
            QuoteStore.statusList.clear();
            // Twenty-nine birthday texts follow, added in the order written. This is the only
            // branch with fewer than thirty entries; every other branch adds exactly thirty.
            QuoteStore.statusList.add("Happy birthday my dear friend, may the bright colours paint your life and you be happy forever. Stay blessed.");
            QuoteStore.statusList.add("Happiness begins with your smile and let your smile change the world dear. Happy birthday to you. Have fun.");
            QuoteStore.statusList.add("When nothing goes right, i go to you. You're my go to person at every hour. Happy birthday.");
            QuoteStore.statusList.add("Nothing can be as joyous as spending time with you, let today be the best of all so far. Happy birthday friend, you are loved.");
            QuoteStore.statusList.add("Finding someone perfect isnt friendship, embracing their imperfections and still being their friend is one. Happy birthday dear.");
            QuoteStore.statusList.add("Happy birthday friend, lets continue doing all the stupid things we do together for life.");
            QuoteStore.statusList.add("A friend is someone who always has your back, no matter what. Happy birthday friend, i have yours.");
            QuoteStore.statusList.add("Happy birthday, may tjis day brings much joy, happiness and health to you. Enjoy.");
            QuoteStore.statusList.add("Happy birthday dear, may this day comes back in your life for a thousand more years.");
            QuoteStore.statusList.add("Happy birthday to my idiot friend who is still a kid at heart. Lots of happy returns of the day.");
            QuoteStore.statusList.add("Having you as my friend is a privilage to me. Happy birthday. You are precious.");
            QuoteStore.statusList.add("If i could gift you anything, i would gift you the ability to see yourself through the eyes of others. Happy birthday champ.");
            QuoteStore.statusList.add("Never think you are alone, i am always there for all your fixes. Happy birthday.");
            QuoteStore.statusList.add("Happy birthday to someone who still waits for his birthday like a child every year. The day is finally here. Have fun.");
            QuoteStore.statusList.add("Happy birthday dear. Your parents must be proud of you. We all love you. Keep working hard.");
            QuoteStore.statusList.add("Happy birthday, we grew up together doing crazy things and now its time to do bigger ones.");
            QuoteStore.statusList.add("Happy birthday to you, to the one who never lets a day pass gloomy. You are our party animal. Party hard today.");
            QuoteStore.statusList.add("People come and go but true friends always stay. Happy birthday lad.");
            QuoteStore.statusList.add("Your birthday is also mine to celebrate. Happy birthday dear. Lets have fun together today.");
            QuoteStore.statusList.add("Happy birthday dear. You have been there in my life as a guiding light. Stay blessed.");
            QuoteStore.statusList.add("I learnt the meaning of true friendship from you. Happy birthday my friend. Always going to be there for you.");
            QuoteStore.statusList.add("Your friendship is like oxygen. Cannot live without it. Happy birthday friend.");
            QuoteStore.statusList.add("Happy birthday idiot, may your day be full of surprises and you cut innummerable cakes.");
            QuoteStore.statusList.add("I cannot imagine how cute you would look with all those cake on your face. Happy birthday to you.");
            QuoteStore.statusList.add("Keep Smiling, Be happy, and make all your dream comes true in coming years. Wish you a very Happy Birthday!");
            QuoteStore.statusList.add("This is a very special milestone in the journey called life. Wish God will make this milestone full of joy and happiness.");
            QuoteStore.statusList.add("It comes once in 365 days, yes I am talking about your birthday. Let’s make it BIG for you with good wishes from us.");
            QuoteStore.statusList.add("Birthday is the day when you reborn, let’s celebrate it big, Happy birthday.");
            QuoteStore.statusList.add("It’s your day! Go, Fly, swim, life beyond the expectations, make unconventional happen, wish you a very happy birthday.");

        }

        else if (QuoteStore.selectedCategory.equals("Attitude/एटीट्यूड"))
        {
            // Follows the same pattern as every branch: "Attitude/एटीट्यूड" becomes "Attitude /
            // एटीट्यूड", the list is reset, then thirty texts are added in order.
            QuoteStore.categoryTitle = "Attitude / एटीट्यूड";
            QuoteStore.statusList.clear();
            // Each add stores the literal exactly as written, including apostrophes typed as curly
            // quotes and any leading or trailing spaces. The stored strings therefore match these
            // literals character for character.
            QuoteStore.statusList.add("My Attitude Based On How You Treat Me.");
            QuoteStore.statusList.add("I’M Sorry If I Change But You Changed Too.");
            QuoteStore.statusList.add("Everything That Kills Me Makes Me Feel Alive.");
            QuoteStore.statusList.add("Before You Judge Me, Make Sure You Are Perfect.");
            QuoteStore.statusList.add("You Say I Dream Too Big. I Say You Think To Small.");
            QuoteStore.statusList.add("My Attitude Will Always Be Based On How You Treat Me.");
            QuoteStore.statusList.add("Attitude Is A Little Thing That Makes A Big Difference.");
            QuoteStore.statusList.add("I may win and I may lose, but I will never be defeated.");
            QuoteStore.statusList.add("If You Think I Am Bad Than You’Re Wrong, I’M The Worst.");
            QuoteStore.statusList.add("I Don’T Need To Explain Myself Because I Know I’M Right.");
            QuoteStore.statusList.add("People May Hear Your Words, But They Feel Your Attitude.");
            // Begins with a space and wraps its phrases in curly quotes; both are part of the
            // stored string, because nothing trims or normalises the text before it is added.
            QuoteStore.statusList.add(" My “Last Seen At” Was Just To Check Your “Last Seen At”.");
            QuoteStore.statusList.add("I Forgive But Never Forgot.");
            QuoteStore.statusList.add("I May Be Wrong. But I Doubt It.");
            QuoteStore.statusList.add("I Know I Am Awesome, So I Don’T Care About Your Opinion.");
            QuoteStore.statusList.add("Nobody Move. I Just Lost My Mind.");
            QuoteStore.statusList.add("I Am Hot Dude With A Cool Attitude.");
            QuoteStore.statusList.add("Me And My Wife Live Happily For 25 Years And Then We Met…");
            QuoteStore.statusList.add("Follow Your Heart But Don;T Be Stupid.");
            QuoteStore.statusList.add("The Best Way To Destroy An Enemy Is To Make Him A Friend.");
            QuoteStore.statusList.add("I Wish I Had Google In My Mind And Antivirus In My Heart.");
            QuoteStore.statusList.add("I’M Not Changed It’S Just I Grew Up And You Should Try Too.");
            QuoteStore.statusList.add("Fake People Have Image To Main. Real People Just Don’T Care.");
            QuoteStore.statusList.add("Stop Checking My Status ! Go Get A Life!");
            QuoteStore.statusList.add("Of Course, I Talk To Myself, Sometimes I Need Expert Advice.");
            QuoteStore.statusList.add("Life Will Give You Exactly What You Need, Not What You Want.");
            QuoteStore.statusList.add("Your Silence Is The Best Response To A Fool.");
            QuoteStore.statusList.add("Life Is Too Short. Don’T Waste It Removing Pen Drive Safely.");
            QuoteStore.statusList.add("I Am Me And I Won’T Change Myself For Anyone.");
            QuoteStore.statusList.add("Don’T Take My Kindness As A Sign Of Weakness.");

        }

        else if (QuoteStore.selectedCategory.equals("Funny/मजेदार"))
        {
            // The key "Funny/मजेदार" maps to the title "Funny / मजेदार"; the list is reset before
            // the branch's thirty entries.
            QuoteStore.categoryTitle = "Funny / मजेदार";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Dear problems… Please give me some discount… I am your regular customer.");
            QuoteStore.statusList.add("I don’t go looking for trouble. Trouble usually finds me.");
            QuoteStore.statusList.add("Never laugh at your wife’s choices. You’re one of them.");
            QuoteStore.statusList.add("If I won the award for laziness, I would send somebody to pick it up for me.");
            QuoteStore.statusList.add("follow the quote, “Always be true to yourself” because I only lie to others!");
            QuoteStore.statusList.add("Never give up on your dreams keep sleeping.");
            QuoteStore.statusList.add("You can never buy love, but still you have to pay for it.");
            QuoteStore.statusList.add("Laziness is the mother of all bad habits, but ultimately she is a mother and we should respect her!");
            QuoteStore.statusList.add("3 words more beautiful for a married woman than I LOVE YOU: No Cooking Today");
            QuoteStore.statusList.add("Just saw the most smartest person when i was in front of the mirror ");
            QuoteStore.statusList.add("I really want to work so hard. But being lazy is so much fun.");
            QuoteStore.statusList.add("Behind every great man is a woman rolling her eyes.");
            QuoteStore.statusList.add("Behind every successful man is a surprised woman.");
            QuoteStore.statusList.add("The man is the head, but the woman is the neck. And she can turn the head any way she wants.");
            QuoteStore.statusList.add("You can either be right, or you can be the husband.");
            QuoteStore.statusList.add("In my house I’m the boss, my wife is just the decision maker.");
            QuoteStore.statusList.add("Today morning when I was driving my Ferrari, the alarm woke me up");
            QuoteStore.statusList.add("I always dream of being a millionaire like my uncle! He’s dreaming too.");
            QuoteStore.statusList.add("Did anyone ever notice that “STUDYING” is a mixture of STUDY and DYING?");
            QuoteStore.statusList.add("I’m physically, emotionally and mentally exhausted.");
            QuoteStore.statusList.add("Physically Mentally Emotionally TIRED.");
            QuoteStore.statusList.add("Every time I have my picture taken I get hungry because I hear ‘cheese’ so I start to think of a nice cheese sandwich.");
            QuoteStore.statusList.add("I’m a sweet lil Girl, but if you make me mad, remember I always have a pocketful of crazy waiting to come out!!");
            QuoteStore.statusList.add("Every weekend I do what I love most, absolutely nothing!");
            QuoteStore.statusList.add("Life: Besides gravity, nothing keeps me down.");
            QuoteStore.statusList.add("When life gives you lemons, make lemonade.");
            QuoteStore.statusList.add("I love finding money in my clothes. It’s like a gift to me from me.");
            QuoteStore.statusList.add("If life is not smiling at you, give it a good tickling.");
            QuoteStore.statusList.add("Don’t worry about what to wear today, your smile goes with any clothes.");
            QuoteStore.statusList.add("When I die, I want my grave to offer free WiFi so people will visit more often.");

        }

        else if (QuoteStore.selectedCategory.equals("Good Morning/शुभ प्रभात"))
        {
            // The key "Good Morning/शुभ प्रभात" contains a space inside its English part as well,
            // and the equals test needs that space. The title becomes "Good Morning / शुभ प्रभात".
            QuoteStore.categoryTitle = "Good Morning / शुभ प्रभात";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Success comes to those who have the will power to win over their snooze buttons. Wishing you an awesome morning.");
            QuoteStore.statusList.add("May rays of the morning sun light the fire in you to achieve big things in life. Good morning.");
            QuoteStore.statusList.add("Each morning we are born again, what we do today is what matters most. Good Morning.");
            QuoteStore.statusList.add("You are the first thing to enter my mind in the morning and the last thing to leave my heart at night. Good Morning.");
            QuoteStore.statusList.add("If you feel down, always remember that for as long as your heart is still beating, you still have a purpose in this life. Have a nice Day.");
            QuoteStore.statusList.add("Life is never about the people who act true to your face it is always about the people who remain true at your back.");
            QuoteStore.statusList.add("Above the dark horizon soon new light rays will appear. They signify to all the world a fresh new day is here.");
            QuoteStore.statusList.add("Opportunities will knock on your door every morning. But if you keep sleeping they will simply pass you by. Good morning.");
            QuoteStore.statusList.add("Dreaming or Doing is a choice that will mean the difference between failure and success. Good morning.");
            QuoteStore.statusList.add("You worry about a trouble it becomes double but when you smile at it disappear like bubble so always smile at your problem keep smiling.");
            QuoteStore.statusList.add("A morning greeting doesn't only mean good morning, it has a silent message saying I have remembered you when I wake up. Take care and have a great day.");
            QuoteStore.statusList.add("I wish that this morning helps you get one step closer to all the dreams that you have been dreaming last night. Good morning.");
            QuoteStore.statusList.add("Dreaming or doing is a choice that will mean the difference between failure and success. Good morning.");
            // Several morning texts end in "\n". The newline is part of the stored string, so
            // those entries carry one extra line break at their end compared with their
            // neighbours.
            QuoteStore.statusList.add("There is no hope for a civilization which starts each day to the sound of an alarm clock.\n");
            QuoteStore.statusList.add("Our eyes are placed in the front because it is more important to look ahead than to look back. Good Morning.\n");
            QuoteStore.statusList.add("One of the best gifts you can give someone is thanking them for being part of your life. Good Morning.");
            QuoteStore.statusList.add("I went to sleep last night with a smile because I knew I'd be dreaming of you, but I woke up this morning with a smile because you weren't a dream.");
            QuoteStore.statusList.add("It doesn't matter what day of the week it is. As long as we are together, it will always be a beautiful day. Good Morning.\n");
            QuoteStore.statusList.add("A night hug warms the heart, a night kiss brightens the day, and a good morning to start your day.\n");
            QuoteStore.statusList.add("Wake up every morning with the thought that something wonderful is about to happen.");
            QuoteStore.statusList.add("The journey of life starts with a bag full of luck and an empty bag of experience, the goal is to fill the bag with experience before the bag of luck gets empty. Good Morning.");
            QuoteStore.statusList.add("If you haven’t been able to achieve something, today is the best time to start working towards it again. Good morning.\n");
            QuoteStore.statusList.add("Nothing is impossible when God is on your side. Good morning.");
            QuoteStore.statusList.add("Happy moments praise God difficult moments seek God quiet moments worship God painful moments trust God every moment thank God, Good Morning.");
            // The same sentence was added a few entries earlier with a trailing newline. Both adds
            // run, so this category holds two entries that differ only by that final line break.
            QuoteStore.statusList.add("If you haven’t been able to achieve something, today is the best time to start working towards it again. Good morning.");
            QuoteStore.statusList.add("Success is not just a measure of how big you can dream, it is also a measure of how much you can do. Good morning.");
            QuoteStore.statusList.add("Good thoughts precede great deeds. Great deeds precede success. Have a great day.");
            QuoteStore.statusList.add("God sprinkles tiny but wonderful seeds of blessings on earth and I just caught one so nice and true it’s you.");
            QuoteStore.statusList.add("No one can stop you from doing anything that is on your mind. Good Morning.");
            QuoteStore.statusList.add("Every day is a new day. Don’t live in the past. Enjoy the now and make it count. Good Morning.");

        }

        else if (QuoteStore.selectedCategory.equals("Good Afternoon/शुभ दोपहर"))
        {
            // The key "Good Afternoon/शुभ दोपहर" maps to "Good Afternoon / शुभ दोपहर"; the thirty
            // afternoon texts follow after the reset.
            QuoteStore.categoryTitle = "Good Afternoon / शुभ दोपहर";
            QuoteStore.statusList.clear();
            // Many afternoon texts embed "\n" between phrases, so one entry spans several lines
            // inside a single string rather than being split into separate entries. This one has
            // four newlines and so five lines of text.
            QuoteStore.statusList.add("Good better best,\nNever let it rest,\nTill the good is better,\nBetter is best.\nGood Afternoon!");
            QuoteStore.statusList.add("Busy life makes prayers harder,\nBut prayers make a hard and busy life easier.\nSo keep praying...\nGood Afternoon!");
            QuoteStore.statusList.add("Be bright like the afternoon sun and let everyone who sees you feel inspired by all the great things you do. You have one life here on earth. Make it count in whatever way you can. Good Afternoon!");
            QuoteStore.statusList.add("There are no mistakes,\nNo coincidences,\nAll events are blessings given to us to learn,\nA journey of a thousand miles started with only one step.\nGood Afternoon!\n");
            QuoteStore.statusList.add("The times we distributed is like shooting star,\nThe time is short but really beautiful moments,\nForever engraved in our hearts,\nFriends forever & Good after Noon!");
            QuoteStore.statusList.add("When we see our adored one after a long gap, we want to distribute many things but smile and silent are the first one we distribute. That’s real affection... Good Afternoon!\n");
            // Five newlines separate six lines of text, and a sixth newline ends the string; all
            // of it is still one list entry.
            QuoteStore.statusList.add("My wishes will always be with you,\nMorning wish to make you feel fresh,\nAfternoon wish to accompany you,\nEvening wish to refresh you,\nNight wish to comfort you with sleep,\nGood Afternoon Dear!\n");
            QuoteStore.statusList.add("Meaning of noon is not just only middle of the day but it is the harder time to do anything in our life. So, across this noon happily Good Afternoon!");
            QuoteStore.statusList.add("If your eyes are sweet you would like all people in the world.\nBut if your tongue is sweet all people in the world will like you.\nGood Afternoon!");
            QuoteStore.statusList.add("Loneliness is not the absence of people around you.\nIn fact,\nIt is the absence of your interest in people around you…\nGood Afternoon!");
            QuoteStore.statusList.add("My beautiful SMS traveled over My Room, Roads, Buildings, Towers, Rivers, Lakes, Plants...\nCloud and finally reached your mobile just to wish you.\nGood Afternoon!");
            QuoteStore.statusList.add("Pleasant and caring people like you are difficult to find. And I understand that it must have been favor, finding someone like you. Good Afternoon!\n");
            QuoteStore.statusList.add("Life is a magic,\nThe beauty of life is next second,\nWhich hides thousands of secrets.\nI wish every second will be wonderful in your life.\nGood Afternoon!");
            // Uses "\n" to break the sentence into three lines. A later entry repeats the same
            // words on a single line, and both are kept as separate entries.
            QuoteStore.statusList.add("As you climb the ladder of success,\nCheck occasionally to make sure\nIt is leaning against the right wall.\nGood Afternoon and Good Day!");
            QuoteStore.statusList.add("On the path of success always lies big O’s,\nMany read them as Obstacles,\nOnly few read them as Opportunities.\nAttitude matters a lot.\nSo always be positive.\nGood Afternoon!");
            QuoteStore.statusList.add("Success is century make it, problem is your face it, failure is bouncer leave it, luck is full toss use it, but opportunity is free hit never miss it, good afternoon my friends!");
            QuoteStore.statusList.add("My wishes will make possible the following - The person reading this smshad a good morning,\nJust enjoying a good afternoon,\nWill have the best evening,\nMust have a sweet night!\nHave a charming & graceful noon!\nGood Afternoon!");
            QuoteStore.statusList.add("Life is a magic… The beauty of life is next second... which hides thousands of secrets. I wish every second will be wonderful in your life.\nGood Afternoon!");
            QuoteStore.statusList.add("When we see our adored one after a long gap, we want to distribute many things but smile & silent are the first one we distribute. That’s real affection. Good Afternoon!");
            QuoteStore.statusList.add("Pleasant friendship is like the breathing air,\nYou will never see it…\nBut you will always feel its presence.\nGood Afternoon!");
            // Nearly the same as the first afternoon entry, differing only in the wording of its
            // third and fourth lines. Both are added, so the two versions sit in the list as
            // separate entries.
            QuoteStore.statusList.add("Good better best,\nNever let it rest,\nTill the good is better and\nThe better is best.\nGood Afternoon!");
            QuoteStore.statusList.add("Anybody can love a rose but no one loves a leaf that adds beauty two rose!\nMORAL: Don't love someone who is beautiful, but love to one who can make your life beautiful...\nGood Afternoon My Love!");
            QuoteStore.statusList.add("When we see our adored one after a long gap, we want to distribute many things but smile & silents are the first one we distribute. That’s real affection…\nGood Afternoon!");
            QuoteStore.statusList.add("The person reading this SMS / Text Messages had a good morning,\nJust enjoying a good afternoon,\nWill have a good evening,\nMust have a good night,\nAll these made possible only with my wishes,\nHave a great afternoon!");
            QuoteStore.statusList.add("Take a glass of sugar and put it in your eyes,\nSo, you will have sweet dreams,\nIf you want masala dreams,\nThen try chili powder.\nHave a great afternoon!");
            QuoteStore.statusList.add("The rising of sun is the morning time and the setting of sun is the evening time. When it is above your head it is the noon time. Have a hot and warm Noon...");
            QuoteStore.statusList.add("As you climb the ladder of success, check occasionally to make sure it is leaning against the right wall. Good Afternoon and Good Day!");
            QuoteStore.statusList.add("When friendship is your greatest weakness, you will be the strongest person in the world. Good Afternoon!");
            QuoteStore.statusList.add("Its 12 noon and the sun coming to show its fullest power. As the season is summer take precautions before going out. Good Afternoon!\n");
            QuoteStore.statusList.add("Often we stand at life’s crossroads and view, what we think is the END. But a true friends tells 'Relax dude, its just a bend & not the end'.\nGood Afternoon!");

        }

        else if (QuoteStore.selectedCategory.equals("Good Night/शुभ रात्रि"))
        {
            // The key "Good Night/शुभ रात्रि" maps to the title "Good Night / शुभ रात्रि" before
            // the thirty night texts are added.
            QuoteStore.categoryTitle = "Good Night / शुभ रात्रि";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Always end the day with a positive thought and grateful heart. Good Night.");
            QuoteStore.statusList.add("ood Night my sweetheart, stay in my heart.");
            QuoteStore.statusList.add("Good night. Sweet dreams. Take care. See you.");
            QuoteStore.statusList.add("Please don't let a bad day convince you that you have a bad life. Good Night.");
            QuoteStore.statusList.add("If someone wishes you good night every day, you're happier than so many people.");
            QuoteStore.statusList.add("Good night to all my friends and family may God’s angels watch over you and your families.");
            QuoteStore.statusList.add("A day is going to end again. It is nice to have a friend like you. Making my everyday seems so great. Thank you, my friend, lastly. Good night and sweet dreams.");
            QuoteStore.statusList.add("Remember to put me in your dreams and make that dream intense. Love you good night.\n");
            QuoteStore.statusList.add("I’m not for the princess, but I am waiting for the girl who thinks that I am her prince.");
            QuoteStore.statusList.add("Loving you is like breathing. How can I stop it? Good night. See you in dreams world.");
            QuoteStore.statusList.add("When an angel came to me, he asked: What is your wish for tonight? I said, Please take care of the person reading this message. Good Night.\n");
            QuoteStore.statusList.add("You are the reason why I have sleepless nights. You are the reason why I tend to hold my pillow tight. And you are the reason I can’t sleep without saying goodnight.");
            QuoteStore.statusList.add("Touch your heart, close your eyes, make a wish, and say good night.");
            QuoteStore.statusList.add("Anything seems possible at night when the rest of the world has gone to sleep.");
            QuoteStore.statusList.add("Every night, it’s an endless battle between sleep and the internet.  Good night.");
            QuoteStore.statusList.add("As butterflies close their eyes and fireflies light the night, may God send his angels to keep you safe and warm and watch over you as you sleep tonight.");
            QuoteStore.statusList.add("Good night everyone. I will be back tomorrow you have been warned.");
            QuoteStore.statusList.add("That was the only decision there was once upon a time: what to do with the night.");
            QuoteStore.statusList.add("Now I lay me down to sleep, I pray the Lord my soul to keep, and if I die before I wake, I pray the Lord, my soul, to take Goodnight world, sweet dreams, and blessings.");
            QuoteStore.statusList.add("I always desired to stretch the night and fill it fuller and fuller with dreams.");
            QuoteStore.statusList.add("Morning to those who are up. Good night to those who just got in and afternoon to who read it later.");
            QuoteStore.statusList.add("Very long stressful day, glad it’s over, hopefully, tomorrow will be better, ready to go to bed and be done with this whole day. Goodnight everyone.\n");
            QuoteStore.statusList.add("Shut down your eyes, log on some memories, download some dreams, save some joy, delete all your sorrows, and have a sweet sleep. Good night.");
            QuoteStore.statusList.add("The day is ending, our love has not, and I just want to say forget me not. Close your eyes and think of me, because in your thoughts I hope I will be.");
            QuoteStore.statusList.add("Off to bed with the man, I love the most. Cuddle time and the end of another beautiful day together. Goodnight.");
            QuoteStore.statusList.add("Hope all my wonderful friends have a good night. Sweet dreams, hugs, and kisses.");
            QuoteStore.statusList.add("I see the moon and the moon sees me and the moon see my friends wherever they are. So goodnight sun and goodnight moon Goodnight my friends talk to you soon.");
            QuoteStore.statusList.add("They say that when you dream of someone, it means they are thinking of you. Time for me to go find out who is thinking of me. Sweet dreams all.");
            QuoteStore.statusList.add("I’m off to recharge for another day of whatever life decides to throw at me next. Sleep well, everyone. Goodnight.");
            QuoteStore.statusList.add("Good Night all. Sweet dreams. May the angels of God dance around your head and wake you at sunrise.");

        }

        else if (QuoteStore.selectedCategory.equals("Love/मोहब्बत"))
        {
            // The key "Love/मोहब्बत" maps to "Love / मोहब्बत"; as in the other branches, the reset
            // comes before the thirty adds.
            QuoteStore.categoryTitle = "Love / मोहब्बत";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Without you, I am nothing. With you, I am something. Together we are Everything");
            QuoteStore.statusList.add("Kiss me, and you may see stars, love me and I will give them to you.");
            QuoteStore.statusList.add("A person who loves you truly will never let you go whatever the situation is.");
            QuoteStore.statusList.add("I love you yesterday I love you still, I always have… I always will.");
            QuoteStore.statusList.add("Love is when you look into someones eyes and see everything you need.");
            QuoteStore.statusList.add("My night has become a sunny dawn because of you.");
            QuoteStore.statusList.add("Love is cute when it’s new, but love is most beautiful when it last.");
            QuoteStore.statusList.add("If I could be with you in my dreams. I would never wake up.");
            QuoteStore.statusList.add("I will be yours, you will be mine and together we will be one love");
            QuoteStore.statusList.add("I want to be in your arms, where you hold me tight and never let me go.");
            QuoteStore.statusList.add("Falling in love is only half of I want, staying in love with you for till forever is the other.");
            QuoteStore.statusList.add("Love is sweet, When its New. But it is sweeter when its true.");
            QuoteStore.statusList.add("You know you’re in love when you see the world in her eyes and her eyes everywhere in the world.");
            QuoteStore.statusList.add("I am lover, Not a fighter. But I can fight for what I love.");
            QuoteStore.statusList.add("Love is the strongest force the world possesses, yet it is the humblest imaginable – Gandhi.");
            QuoteStore.statusList.add("Never give up on someone you love. Great things take time.");
            QuoteStore.statusList.add("I was looking for someone that can improve my life, but then I met you and found my life in you which were already perfect.");
            QuoteStore.statusList.add("I want everyone to meet you. You’re my favorite person of all time.\n");
            QuoteStore.statusList.add("No matter how 'Busy' a person is... if they really love, they will always find the time for you!");
            QuoteStore.statusList.add("Sometimes I can’t see myself when I’m with you. I can only just see you.");
            QuoteStore.statusList.add("My love for you is a journey that starts at forever and ends at never in Life...");
            QuoteStore.statusList.add("When I first saw you, I fell in love with you and you smiled because you knew.");
            QuoteStore.statusList.add("A man in love is incomplete until he is married with her love. Then he's finished.");
            QuoteStore.statusList.add("Let me love you if not for the rest of your life then for the rest of mine.");
            QuoteStore.statusList.add("I love you no matter what you do, but do you have to do so much of it?");
            QuoteStore.statusList.add("You have no idea how fast my heart beats when I see you.");
            QuoteStore.statusList.add("Love is knowing that some one is there for you always.");
            QuoteStore.statusList.add("Every morning would be perfect if I woke up next to you.");
            QuoteStore.statusList.add("Every love story is beautiful but ours is my favorite.");
            QuoteStore.statusList.add("Someone asked me, how’s life? I just smiled & replied, she’s fine.");

        }

        else if (QuoteStore.selectedCategory.equals("Sad/दुखी"))
        {
            // The key "Sad/दुखी" maps to the title "Sad / दुखी"; thirty texts follow the reset.
            QuoteStore.categoryTitle = "Sad / दुखी";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Never let the pain from your past punish your present and paralyze your future.");
            QuoteStore.statusList.add("Sometimes what you don’t say is more powerful than what you do say :(");
            QuoteStore.statusList.add("Oh I’m sorry, I forgot I only exist when you want something from me. ");
            QuoteStore.statusList.add("When I smile and say “Yeah, I’m fine” it’s really code for “No I’m not okay and I feel like my world is crashing down around me :-(");
            QuoteStore.statusList.add("My silence spoke a thousand words, but you never heard them...");
            QuoteStore.statusList.add("The only thing more shocking than the truth are the lies people tell to cover it up.");
            QuoteStore.statusList.add("Once you lose someone, it’s never exactly the same person who comes back :(");
            QuoteStore.statusList.add("There is just some days when it all seems to be wrong and nothing feels right :(");
            QuoteStore.statusList.add("I just wanna run away… Run away from all of my problems and pain and never come back… Because i don’t think anyone would miss me :(");
            QuoteStore.statusList.add("I was your cure and you were my disease. I was saving you; and you were killing me.");
            QuoteStore.statusList.add("Everything takes me longer than I expect. It’s the sad truth about life.");
            QuoteStore.statusList.add("Poor man walks miles to earn the food & rich man walks miles to digest the food. ");
            QuoteStore.statusList.add("The greater your capacity to love, the greater your capacity to feel the pain.");
            QuoteStore.statusList.add("Remember, you're beautiful. But keep in mind that not everyone's gonna be able to see that.");
            QuoteStore.statusList.add("Sad feeling is mute reminder of what is really important in our life.");
            QuoteStore.statusList.add("Smile and no one will see how broken you are inside. ");
            QuoteStore.statusList.add("The silence isn’t so bad, till I look at my hands and feel sad. Because the spaces between my fingers are right where yours fit perfectly.");
            QuoteStore.statusList.add("As I’m trying to make everyone else happy I’m making myself miserable in the process.");
            QuoteStore.statusList.add("The hardest thing is to hurt yourself for the sake of others’ happiness.");
            QuoteStore.statusList.add("The truth hurts for a little while, but lies hurt for a lifetime.\n");
            QuoteStore.statusList.add("Don’t trust too much, don’t love too much, don’t care too much because that ‘too much’ will hurt you so much!\n");
            QuoteStore.statusList.add("It’s weird how the happiest memories drive you to tears...");
            QuoteStore.statusList.add("One of the worst things that can happen to a person is to be forgotten by someone they will never forget :(");
            QuoteStore.statusList.add("Seeing people change isn’t what hurts. What hurts is remembering who they used to be.");
            QuoteStore.statusList.add("I never felt true love until i was with you. And i never felt true sadness until you left me :(");
            QuoteStore.statusList.add("Never cry for anyone in your life, because those you cry for don’t deserve your tears and those who are deserving will never let you cry.\n");
            QuoteStore.statusList.add("Sometimes its better to be alone because then no one can hurt you.");
            QuoteStore.statusList.add("One day, you will wake up realizing how much I mean to you. When that day comes, I might have woken up with someone else. ");
            QuoteStore.statusList.add("If you’re going to make me cry, at least be there to wipe away the tears :(");
            QuoteStore.statusList.add("It’s not always the tears that measure the pain. Sometimes it`s the smile we fake :(");

        }

        else if (QuoteStore.selectedCategory.equals("Girlfriend/प्रेमिका"))
        {
            // The key "Girlfriend/प्रेमिका" maps to "Girlfriend / प्रेमिका"; thirty texts follow.
            QuoteStore.categoryTitle = "Girlfriend / प्रेमिका";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Love is a feeling that is felt _deep in the heart and I feel it for you");
            QuoteStore.statusList.add("Making me Happy does not Require a lot of Effort, Actually your Presence is Just Enough.");
            QuoteStore.statusList.add("When 2 people really care abut each other, they ‘ll always look for a way to make it work, no matter how hard it is.");
            QuoteStore.statusList.add("Every Love story is beautiful, But ours is my favorite…");
            QuoteStore.statusList.add("Some love 1, some love 2. I love one .. that is You.");
            QuoteStore.statusList.add("Sometimes I wish I could read yur mind. But then, I wonder if I could handle the truth.");
            QuoteStore.statusList.add("Your presence in my life brings smiles and  happiness,loving thought within my heart!");
            QuoteStore.statusList.add("The person who makes u happiest is the person who can hurt u the most.");
            QuoteStore.statusList.add("One day I caught myself smiling for no reason then I realized I was thinking of u.");
            QuoteStore.statusList.add("Maybe I am too late to be your 1st. But right now, I’m preparing myself to be your last.");
            QuoteStore.statusList.add("I promise you this, no matter Any one enters your life, I will love more than any of them.");
            QuoteStore.statusList.add("A person who loves u truly will never let u go whatever the situation is.");
            QuoteStore.statusList.add("You can replace me, but u can’t replace the memories you had with me.");
            QuoteStore.statusList.add("Falling in love with you is the 2nd best thing in the world. Finding you is the 1st…!!");
            QuoteStore.statusList.add("All I really want is for u to hug me really tight and tell me everything’s going to be alright.");
            QuoteStore.statusList.add("The most magical moments r those when u forget yourself in the job of someone’s presence.");
            QuoteStore.statusList.add("When u really care about someone, their happiness matters more than yours.");
            QuoteStore.statusList.add("I fall in love with u, I don’t know why or how. I just did…");
            QuoteStore.statusList.add("I have tested Many sweet dishes but All they are not as sweet as my lover’s lips…");
            QuoteStore.statusList.add("True love comes once in a lifetime…do’nt miss it ,open your eyes and your heart");
            QuoteStore.statusList.add("If u love someone more than anything, Then distance only matters to the mind not to the heart.");
            QuoteStore.statusList.add("Someone asked me, How is your life?  I just smiled and replied, her She is fine..??");
            QuoteStore.statusList.add("Close your eyes and I will kiss you,then Tomorrow I will miss you.");
            QuoteStore.statusList.add("Loving you is like_ breathing. How can I stop it…?");
            QuoteStore.statusList.add("I’m 99% sure that she doesn’t like me, But its the 1% that keeps me going.");
            QuoteStore.statusList.add("Winter must be cold for those People with no warm memories.");
            QuoteStore.statusList.add("Love is heat… You are sweet… When two Lips are meet each other. then Love is complete….");
            // This entry is in romanized Hindi rather than English. Nothing in the branch checks
            // language, so it sits in the English list like any other literal.
            QuoteStore.statusList.add("Log kehte hai k mohabbat ek bar hoti hain,,,Lekin me jb jb use dekhu mujhe hr baar hoti hai..");
            QuoteStore.statusList.add("My real smile comes when I’m with U..");
            QuoteStore.statusList.add("Cold weather is the perfect situation for hugging…??");

        }

        else if (QuoteStore.selectedCategory.equals("Friendship/मित्रता"))
        {
            // The key "Friendship/मित्रता" maps to "Friendship / मित्रता"; the reset precedes
            // thirty adds.
            QuoteStore.categoryTitle = "Friendship / मित्रता";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("A friend is someone who can see the truth and pain in you even when you are fooling everyone else. \n");
            QuoteStore.statusList.add("I don't have an attitude, I have standards for the people who are supposed to be my friends.");
            QuoteStore.statusList.add("Fake friends are like shadows. They follow you in the sun and leave you in the dark.");
            QuoteStore.statusList.add("True friends will pick you up when you fall. The bad friends will have been the one who made you fall in the first place. ");
            QuoteStore.statusList.add("A true friend is someone who never gets tried of listening to your pointless dramas over and over again. ");
            QuoteStore.statusList.add("A good friend helps you up when yo fall a best friend laughs in your face and trips you again. ");
            QuoteStore.statusList.add("Don't make friends before understand and don't break friendship after misunderstanding. ");
            QuoteStore.statusList.add("Friends are notes to life's great songs. A melody that carries you along. ");
            QuoteStore.statusList.add("A good friend would bail you out of jail but your best friend would be the one sitting next to you saying, damn that was cool.");
            QuoteStore.statusList.add("True friendship comes when silence between two people is comfortable. ");
            QuoteStore.statusList.add("Fake friends are around when they think you're cool. True friends are around even when they think you're fool. \n");
            QuoteStore.statusList.add("Every friendship doesn't change into love but every love begins with friendship. ");
            QuoteStore.statusList.add("That awkward moment when people act like they know your best friend better than you do. ");
            QuoteStore.statusList.add("A friend is a person who goes around saying nice things about you beside your back.");
            QuoteStore.statusList.add("True friendship is sitting together in silence and feeling like it was the best conversation you've ever had. ");
            QuoteStore.statusList.add("Good friends are like starts. You don't always see them but you know they're always there.");
            QuoteStore.statusList.add("Nice friendship is like the breathing air, you will never see it but you will always feel its presence. ");
            QuoteStore.statusList.add("If friendship is your weakest point then your the strongest person in the world. ");
            QuoteStore.statusList.add("Friendship is born at that moment when one person says to another: ‘What! You too? I thought I was the only one. ");
            QuoteStore.statusList.add("My friends are the weirdest, most craziest people I know but I love them. ");
            QuoteStore.statusList.add("A friend is someone who understand your past, believes in your future, and accepts you today just the way you are. ");
            QuoteStore.statusList.add("My best friend is the only person in the world who could stop me from crying. \n");
            QuoteStore.statusList.add("To be a best friend doesn’t take much, a shoulder, an ear, some understanding, and not even have to say a word to make you laugh or smile. \n");
            QuoteStore.statusList.add("That awesome moment when you're telling a lie and your best friend notices and joins you.");
            // Repeats the first friendship text; the earlier copy ends with a space and a newline,
            // this one with a space only. Both are stored.
            QuoteStore.statusList.add("A friend is someone who can see the truth and pain in you even when you are fooling everyone else. ");
            QuoteStore.statusList.add("Friendship is blessed on trust, without it there is nothing. ");
            QuoteStore.statusList.add("Good friends will share the umbrella. Best friends Will steal it and yell: RUN LOSER RUN! \n");
            QuoteStore.statusList.add("A true friend sees the first tear, catches the second an stops the third. ");
            QuoteStore.statusList.add("Only a true best friend can protect you from your immortal enemies. \n");
            QuoteStore.statusList.add("It is better to live alone. There is no friendship with a fool. ");

        }

        else if (QuoteStore.selectedCategory.equals("Awesome/बेहतरीन"))
        {
            // The key "Awesome/बेहतरीन" maps to "Awesome / बेहतरीन"; thirty entries follow.
            QuoteStore.categoryTitle = "Awesome / बेहतरीन";
            QuoteStore.statusList.clear();
            QuoteStore.statusList.add("Whatever you decide to do, make sure it makes you happy.");
            QuoteStore.statusList.add("Never get rid of the person who understands you more than anyone else.");
            QuoteStore.statusList.add("Go for someone who is not only proud to have you but will also take every risk just to be with you.");
            QuoteStore.statusList.add("Remember that time when you felt hopeless, got lost, and didn't know where to go? But here you are today. You survived.");
            QuoteStore.statusList.add("Instead of moving toward your goal, live from it, and you will achieve extraordinary results");
            QuoteStore.statusList.add("Trust before you love. Know before you judge. Commit before you promise. Forgive before you forget. Appreciate before you regret.");
            QuoteStore.statusList.add("Knowing you will be with me in all my tomorrows, makes my today so wonderful.");
            // Same sentence as the entry just before it plus a trailing newline. Both adds run, so
            // the pair appear next to each other in the list.
            QuoteStore.statusList.add("Knowing you will be with me in all my tomorrows, makes my today so wonderful.\n");
            // Identical to an entry four lines above. Both adds run, so this exact sentence is
            // stored twice in the category.
            QuoteStore.statusList.add("Instead of moving toward your goal, live from it, and you will achieve extraordinary results");
            QuoteStore.statusList.add("Don't stress yourself with useless people who don't even deserve to be an issue your life");
            QuoteStore.statusList.add("At childhood we cry loudly to get what we like... when we grow up we cry silently to Forget what we like.That`s life...\n");
            QuoteStore.statusList.add("What you get by achieving your goals is not as important as what you become by achieving your goals");
            QuoteStore.statusList.add("Trouble in a relationship starts when a man gets so busy earning his that he forgets his sugar.");
            QuoteStore.statusList.add("A man’s biggest mistake is giving another man the opportunity to make his woman smile.");
            QuoteStore.statusList.add("Loving someone is giving a person more than you think they deserve, because you know they deserve it.");
            QuoteStore.statusList.add("The most difficult phase of life is not when no one understands you. It is when you don't understand yourself.");
            QuoteStore.statusList.add("Says be who you are, and say what you feel, because those that matter won't mind, and those that mind, won't matter.\n");
            QuoteStore.statusList.add("Our prime purpose in life is to help others. If we can't help them, at least, let's not hurt them.");
            QuoteStore.statusList.add("It's time I start thanking God for all the blessings I have, and stop worrying about the materials I don't.");
            QuoteStore.statusList.add("Surround yourself with those who see greatness in you, even when you don't see it in yourself.\n");
            QuoteStore.statusList.add("Something that was so obvious in the end was just something overlooked in the beginning.\n");
            QuoteStore.statusList.add("A person who never made a mistake never tried anything new.");
            QuoteStore.statusList.add("Everyday is a new beginning. Begin your day with a positive mindset to get positive results.\n");
            QuoteStore.statusList.add("Goodbyes are not forever, goodbyes are not the end. They simply mean, I'll miss you until we meet again...");
            QuoteStore.statusList.add("Trust your own instinct. Your mistakes might as well be your own, instead of someone else's.");
            QuoteStore.statusList.add("Situations cannot make you happy because happiness doesn't depend on situations.");
            QuoteStore.statusList.add("When your thought like flavor than you like each other but your thought like spicy then you neglect each other.");
            QuoteStore.statusList.add("Adjustment with right people is always better than argument with wrong people :)");
            QuoteStore.statusList.add("Time, you can't keep it, but you can spend it.\n");
            QuoteStore.statusList.add("Taking a leave of absence and ignoring the world. So, nobody take it personally... its not you its everyone.");

        }

        else if (QuoteStore.selectedCategory.equals("Self Motivation/स्व प्रेरणा"))
        {
            // The key "Self Motivation/स्व प्रेरणा" maps to "Self Motivation / स्व प्रेरणा". This
            // is the last branch, so a key that fails here has failed all twelve, and the list
            // stays as it was cleared before the chain.
            QuoteStore.categoryTitle = "Self Motivation / स्व प्रेरणा";
            QuoteStore.statusList.clear();
            // The quotation marks are escaped as \" so they become part of the text. The
            // attribution follows an em dash inside the same string rather than being stored
            // separately.
            QuoteStore.statusList.add("\"Hard work beats talent when talent doesn't work hard.\" — Unknown");
            QuoteStore.statusList.add("\"Limitations live only in our minds. But if we use our imaginations, our possibilities become limitless.\" — Jamie Paolinetti");
            QuoteStore.statusList.add("\"Challenges are what make life interesting and overcoming them is what makes life meaningful.\" — Joshua J. Marine");
            QuoteStore.statusList.add("\"Life is about making an impact, not making an income.\" — Kevin Kruse");
            QuoteStore.statusList.add("\"Too many of us are not living our dreams because we are living our fears.\" — Les Brown");
            QuoteStore.statusList.add("\"Happiness is not something readymade. It comes from your own actions.\" — Dalai Lama");
            QuoteStore.statusList.add("\"A journey of a thousand miles begins with a single step.\" — Lao-tzu");
            QuoteStore.statusList.add("Dreams is not what you see in sleep is the thing which doesn't let you sleep\"  — A P J Abdul Kalam");
            QuoteStore.statusList.add("\"I failed in some subjects in exam, but my friend passed in all. Now he is an engineer in Microsoft and I am the owner of Microsoft.\" — Bill Gates");
            QuoteStore.statusList.add("\"Do not give up the beginning is always the hardest.\"");
            QuoteStore.statusList.add("\"You have to learn the rules of the game and then you have to play better than anyone else.\" — Albert Einstein");
            QuoteStore.statusList.add("\"A person who never made a mistake never tried anything new.\" — Albert Einstein");
            QuoteStore.statusList.add("\"Whatever the mind of man can conceive and believe, it can achieve.\" — Napoleon Hill");
            QuoteStore.statusList.add("\"The only person you should try to be better than is the person you were yesterday.");
            QuoteStore.statusList.add("“Success is the sum of small efforts, repeated day in and day out.\" — Robert Collier");
            QuoteStore.statusList.add("\"You're already a successful person the things we take for granted someone else is praying for...\"");
            QuoteStore.statusList.add("\"I attribute my success to this: I never gave or took any excuse.\" — Florence Nightingale");
            QuoteStore.statusList.add("\"I will always choose a lazy person to do a difficult job because, he will find an easy way to do it.\" — Bill Gates");
            QuoteStore.statusList.add("\"Success is going from failure to failure without losing your enthusiasm.\" — Winston Churchill\n");
            QuoteStore.statusList.add("\"Don't waste your time with explanations. People only hear what they want to hear.\" — Paulo Coelho");
            QuoteStore.statusList.add("\"The only way to do great work is to love what you do.\" — Steve Jobs");
            QuoteStore.statusList.add("\"Do not pray for an easy life. pray for the strength to endure a difficult one.\" — Bruce Lee");
            QuoteStore.statusList.add("\"If you are not willing to risk the usual, you will have to settle for the ordinary.\" — Jim Rohn");
            QuoteStore.statusList.add("\"First they ignore you, then they laugh at you, then they fight you, then you win.\" — Mahatma Gandhi\n");
            QuoteStore.statusList.add("\"You miss 100% of the shots you don’t take.\" — Wayne Gretzky");
            QuoteStore.statusList.add("\"I haven't failed. I've just found 10,000 ways that won't work.\" — Thomas Edison");
            QuoteStore.statusList.add("\"Life isn’t about getting and having, it’s about giving and being.\" — Kevin Kruse");
            QuoteStore.statusList.add("\"If you genuinely want something, don’t wait for it. Teach yourself to be impatient.\" — Gurbaksh Chahal");
            QuoteStore.statusList.add("\"The most common way people give up their power is by thinking they don’t have any.\" — Alice Walker");
            QuoteStore.statusList.add("\"Build your own dreams, or someone else will hire you to build theirs.\" — Farrah Gray");

        }

        // Listener bodies run only on a tap, after onCreate has returned. By then the branch chain
        // has already filled the shared list and set the title.
        btnHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, and this activity is not finished here, unlike in
                // onBackPressed. The Hindi screen is started on top, subject to what CLEAR_TOP
                // does if an instance already exists in the task.
                Intent i = new Intent(getApplicationContext(), HindiStatusActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts this same class again. Under the standard launch mode with CLEAR_TOP and
                // no SINGLE_TOP, the running instance is finished and a new one created. Its
                // onCreate clears and refills QuoteStore.statusList for the unchanged
                // selectedCategory, so the rows come back the same.
                Intent i = new Intent(getApplicationContext(), EnglishActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the image status screen with the same two flags and no extras; this
                // activity is left unfinished.
                Intent i = new Intent(getApplicationContext(), ImagesStatusActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Final title write, showing the value the matching branch stored. For example, the key
        // "Sad/दुखी" shows "Sad / दुखी". If no branch matched, this shows whatever
        // QuoteStore.categoryTitle held before this onCreate ran.
        titleText.setText(QuoteStore.categoryTitle);

        // Re-finds the same RecyclerView that the earlier lookup returned, so this step only
        // rebinds the existing view.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A new layout manager replaces the one set earlier, because a RecyclerView holds only one
        // at a time.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        // Built after the branch chain, so it receives the shared list already holding the chosen
        // category's entries instead of the empty messages list.
        adapter = new MessageAdapter(getApplicationContext(), QuoteStore.statusList);
        // Setting this adapter replaces the first, empty one, leaving the shared list as the only
        // source of rows for the screen.
        this.recyclerView.setAdapter(adapter);


        // Attached last in onCreate. No tap can reach the view before onCreate returns, so placing
        // this after the list binding has no effect on behaviour.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this calls the override above rather than finish, any change to
                // onBackPressed also changes what the arrow does.
                onBackPressed();
            }
        });

    }
}
