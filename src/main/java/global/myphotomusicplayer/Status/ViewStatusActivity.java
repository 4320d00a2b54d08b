/*
 * Shows the text statuses of QuoteStore.statusList in a pager, starting at
 * QuoteStore.statusPosition, under the title QuoteStore.categoryTitle. The share, copy, previous
 * and next buttons all act on the page that getCurrentItem returns at the moment of the tap. Share
 * sends the text as plain text, copy puts it on the clipboard, and the arrows move one page.
 */
package global.myphotomusicplayer.Status;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import global.myphotomusicplayer.R;

import unnamed.QuoteStore;
import unnamed.StatusPagerAdapter;

public class ViewStatusActivity extends AppCompatActivity {

    public ImageView backImage, moreButton, shareButton, copyButton, prevButton, nextButton;
    public ViewPager viewPager;
    public TextView titleView;

    public StatusPagerAdapter adapter;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_status);
        // The adapter and the share and copy buttons read the same static list, so the indexes
        // they use line up.
        adapter = new StatusPagerAdapter(ViewStatusActivity.this, QuoteStore.statusList);
        backImage = (ImageView) findViewById(R.id.iv_back);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(QuoteStore.categoryTitle);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(QuoteStore.statusPosition);
        // All three callbacks are empty; no state follows a page change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shareButton = (ImageView) findViewById(R.id.iv_share);
        copyButton = (ImageView) findViewById(R.id.iv_copy);
        prevButton = (ImageView) findViewById(R.id.iv_prev);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Sends the status string as EXTRA_TEXT; the chooser lets the user pick the
                // receiving app each time.
                share.putExtra(Intent.EXTRA_TEXT, QuoteStore.statusList.get(viewPager.getCurrentItem()));
                startActivity(Intent.createChooser(share, "Share Via"));

            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip's label is "status" and its text is the status on screen.
                ClipData clip = ClipData.newPlainText("status", QuoteStore.statusList.get(viewPager.getCurrentItem()));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"text copied into clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                // Stops at index 0, so the previous arrow does nothing on the first page.
                if (index>0){
                    viewPager.setCurrentItem(index -1);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                // The test lets index + 1 equal the list size; ViewPager clamps that to the last
                // index. E.g. with 5 statuses, a tap on page 4 asks for 5 and the pager stays on
                // 4.
                if (index< QuoteStore.statusList.size()){
                    viewPager.setCurrentItem(index + 1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back runs super and then closes this screen.
        super.onBackPressed();
        finish();

    }
}
