/*
 * Shows one drawable resource in a full intro page, loaded with Glide. The id is stored in both
 * the field and the arguments. onCreateView takes it from the arguments when there are any, so a
 * re-created page still shows its image. Each time the view is created, the image is decoded
 * again.
 */
package com.priberio.btnotifier.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priberio.btnotifier.R;

public class IntroFragment extends Fragment {
    @BindView(R.id.image)
    ImageView imageView;
    private static final String KEY_IMAGE = "image";
    /**
     * Drawable resource id loaded into imageView. It is kept in the arguments, so a fragment the
     * system re-creates with the no-argument constructor reads it back.
     */
    private int image;

    public IntroFragment() {
    }

    public IntroFragment(int image) {
        this.image = image;
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE, image);
        setArguments(args);
    }

    /**
     * Same as calling the one-argument constructor, so the arguments are set before the fragment
     * is attached.
     */
    public static IntroFragment newInstance(int image) {
        return new IntroFragment(image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_intro, container, false);
        ButterKnife.bind(this, v);
        // When arguments exist, they override the field; this covers a re-created fragment whose
        // field starts at 0.
        if (getArguments() != null) image = getArguments().getInt(KEY_IMAGE);
        // Both Glide caches are skipped, so nothing from this image stays cached between pages.
        Glide.with(getContext()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        return v;
    }
}
