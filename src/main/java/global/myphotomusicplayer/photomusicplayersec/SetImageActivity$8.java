package global.myphotomusicplayer.photomusicplayersec;

public class SetImageActivity$8 implements android.view.View.OnClickListener {
    @Override
    public void onClick(android.view.View v) {
        throw null;
    }
}
