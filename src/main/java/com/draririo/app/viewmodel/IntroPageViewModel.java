package com.draririo.app.viewmodel;

/**
 * One page of the intro: a picture and its title.
 */
public class IntroPageViewModel {
    public int imageRes;
    public String title;

    public IntroPageViewModel(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }
}
