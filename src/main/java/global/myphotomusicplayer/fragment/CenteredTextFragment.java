/*
 * Shows the string passed under the "text" argument in one centered TextView, and shows the same
 * string again in a short toast whenever that view is tapped.
 */
package global.myphotomusicplayer.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import global.myphotomusicplayer.R;

public class CenteredTextFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // get the text from the argument bundle
        String text = getArguments().getString("text");

        // set up the visuals
        TextView tvText = view.findViewById(R.id.text);
        tvText.setText(text);
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast uses the text read from the arguments when the view was created.
                Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
