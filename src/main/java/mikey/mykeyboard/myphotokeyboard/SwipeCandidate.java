package mikey.mykeyboard.myphotokeyboard;

/**
 * A word start built from a swipe: its letters and the index of the last swiped key it used.
 */
class SwipeCandidate {
    final String text;
    final int index;

    SwipeCandidate(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
