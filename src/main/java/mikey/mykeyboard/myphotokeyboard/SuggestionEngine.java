/*
 * Turns a swipe path, the sequence of keys passed over, into word suggestions from a word list.
 * suggest takes the first key as the start and the last key as the required ending, then seeds
 * two-letter candidates from the first key and each later key that begins some word ending in the
 * last key. collectSuggestions then extends candidates key by key in path order, keeping strings
 * that still begin a word. Candidates that reach the last key become suggestions; the best guess
 * is left in suggestion and the full list is read through getSuggestions. suggest overwrites all
 * of this state on every call.
 */
package mikey.mykeyboard.myphotokeyboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SuggestionEngine {
    private ArrayList wordList;
    public String suggestion = "";
    ArrayList suggestions = new ArrayList();
    char[] chars;
    int index;
    public String[] words;
    String prefix;
    String suffix;



    /**
     * words must hold at least one element; words[0] is the default suggestion before any call and
     * whenever suggest finds nothing.
     */
    public SuggestionEngine(String[] words) {
        this.words = words;
        this.suggestion = this.words[0];
    }

    // Extends each candidate with the characters after it while the result still starts a dictionary word.
    private void collectSuggestions(ArrayList next_suggestions) {
        ArrayList temp = new ArrayList();
        Iterator it = next_suggestions.iterator();
        while (it.hasNext()) {
            SwipeCandidate ssg = (SwipeCandidate) it.next();
            // A candidate whose last key is the path's final key is complete; otherwise any later
            // key may follow, skipping keys in between, so for path c,a,r,t the candidate "ca" can
            // try both "car" and "cat".
            if (ssg.index + 1 != this.chars.length) {
                for (int i = ssg.index + 1; i < this.chars.length; i++) {
                    // Only the prefix is checked here; the ending-key rule applies just to the
                    // two-letter seeds built in suggest.
                    if (hasPrefix((ssg.text + this.chars[i]).toCharArray(), false)) {
                        temp.add(new SwipeCandidate(ssg.text + this.chars[i], i));
                    }
                }
            } else {
                this.suggestions.add(ssg.text);
            }
        }
        // Recurses while at least one candidate grew; each level uses a later key, so the depth is
        // bounded by the path length.
        if (temp.size() >= 1) {
            collectSuggestions(temp);
        } else if (this.suggestions.size() > 0) {
            // The most recently added complete candidate becomes the suggestion.
            this.suggestion = (String) this.suggestions.get(this.suggestions.size() - 1);
        } else {
            // No candidate reached the last key, so the first candidate of the deepest level is
            // used and every candidate at that level is listed.
            this.suggestion = ((SwipeCandidate) next_suggestions.get(0)).text;
            Iterator it1 = next_suggestions.iterator();
            while (it1.hasNext()) {
                this.suggestions.add(((SwipeCandidate) it1.next()).text);
            }
        }
    }

    private boolean isValidCandidate(char[] candidate) {
        boolean flag = false;
        String new_candidate = "";
        for (char c : candidate) {
            new_candidate = new_candidate + c;
        }
        Iterator it = this.wordList.iterator();
        while (it.hasNext()) {
            String ss = (String) it.next();
            // A word qualifies only if it both starts with the candidate and ends with the path's
            // last key; the scan stops at the first such word.
            if (ss.startsWith(new_candidate) && ss.endsWith(this.suffix)) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                break;
            }
        }
        return flag;
    }

    private boolean hasPrefix(char[] candidate, boolean is_suggestion) {
        boolean has_prefix_from_suggestion = false;
        String new_candidate = "";
        for (char c : candidate) {
            new_candidate = new_candidate + c;
        }
        Iterator it = this.wordList.iterator();
        while (it.hasNext()) {
            String word = (String) it.next();
            has_prefix_from_suggestion = word.startsWith(new_candidate);
            if (has_prefix_from_suggestion) {
                break;
            }
        }
        return has_prefix_from_suggestion;
    }

    /**
     * Example: path c,a,r,t with word list [cat] seeds "ca" (index 1), since "cr" and "ct" begin
     * no word. "ca" grows to "cat" at index 3, the last key, so "cat" is listed and returned.
     */
    public String suggest(ArrayList wordList, int swipe_fps, char[] sequence_of_chars) {
        this.chars = sequence_of_chars;
        this.wordList = wordList;
        // chars needs at least one key; with only one key no seed is formed and words[0] is
        // returned.
        this.prefix = String.valueOf(this.chars[0]);
        this.suffix = String.valueOf(this.chars[this.chars.length - 1]);
        ArrayList next_suggestions = new ArrayList();
        this.index = 1;
        while (this.index < this.chars.length) {
            if (isValidCandidate((this.prefix + this.chars[this.index]).toCharArray()) && !next_suggestions.contains(this.prefix + this.chars[this.index])) {
                next_suggestions.add(new SwipeCandidate(this.prefix + this.chars[this.index], this.index));
            }
            this.index++;
        }
        this.suggestions.clear();
        // Reset on every call so a path with no seed returns words[0] with an empty list.
        this.suggestion = this.words[0];
        if (next_suggestions.size() > 0) {
            collectSuggestions(next_suggestions);
        }
        return this.suggestion;
    }

    public ArrayList getSuggestions() {
        if (this.suggestions != null) {
            // Removes duplicate strings; a HashSet keeps no order, so afterwards the list no
            // longer reflects the order in which suggestions were found.
            Set<String> list = new HashSet<>();
            list.addAll(this.suggestions);
            this.suggestions.clear();
            this.suggestions.addAll(list);
            return this.suggestions;
        }

        return this.suggestions;

    }
}
