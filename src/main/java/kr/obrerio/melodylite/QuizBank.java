/*
 * Builds, level by level, a shuffled list of question–answer key pairs and draws wrong-answer keys
 * from fixed pools. chooseContents(level) dispatches to one setQuizContents method, which clears
 * qcontents, adds that level's "question|answer" strings and shuffles them.
 * getSimillarAnswer(level, answer) dispatches to one setSimillarAnswer method, which refills the
 * shared simillarAnswer list with that level's pool, shuffles it and returns the first entry that
 * differs from the given answer. Both switches accept the same nineteen level numbers, and
 * getSimillarAnswer never reads qcontents, so the two are tied only by passing the same level to
 * both. Within each tens group from 20 to 60 the three levels share question keys and pair them,
 * slot for slot, with answers from three families: class002_a1xx, class001_a3xx and class002_a2xx.
 */
package kr.obrerio.melodylite;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/*
* 분야별 정답과 문제 작성
* */

public class QuizBank {
    /**
     * Holds the level last loaded by chooseContents or a setQuizContents method. It is public and
     * is refilled in place with clear and add, never replaced, so a reference a caller keeps sees
     * every reload. A question key may occur in more than one entry.
     */
    public ArrayList<String> qcontents = new ArrayList<>();         //문제 ("문제|정답")
    /**
     * Scratch list for getSimillarAnswer: each setSimillarAnswer method clears it, refills it with
     * one level's keys and shuffles it, so its contents only matter during a single call. A key
     * added several times counts as several entries in the draw, which is how levels 60 to 62
     * weight their keys.
     */
    private ArrayList<String> simillarAnswer = new ArrayList<>();   //오답
    private String gameType="";
    private String classType="";
    public String contentsType = "";

    /**
     * Records the three type strings. No question list or pool is built here, so qcontents stays
     * empty until chooseContents or a setQuizContents method runs, and getSimillarAnswer builds
     * its pool on demand each time.
     */
    public QuizBank(String gameType, String classType, String contentsType, Context mContext, ScreenConfig mScreenConfig){
        this.gameType = gameType;
        this.classType = classType;
        this.contentsType = contentsType;
    }

    /**
     * Maps a level number to its loader. Valid levels are 10, 20–22, 30–32, 40–42, 50–52, 60–62
     * and 101–103. Any other value matches no case, so qcontents keeps whatever the previous load
     * left, or stays empty on a fresh bank. For example, chooseContents(31) loads 14 entries
     * pairing class003 questions with class001_a30x answers, while chooseContents(33) changes
     * nothing.
     */
    public void chooseContents(int level){
        switch(level){
            case 10: setQuizContents10(); break;
            case 20: setQuizContents20(); break;
            case 21: setQuizContents21(); break;
            case 22: setQuizContents22(); break;
            case 30: setQuizContents30(); break;
            case 31: setQuizContents31(); break;
            case 32: setQuizContents32(); break;
            case 40: setQuizContents40(); break;
            case 41: setQuizContents41(); break;
            case 42: setQuizContents42(); break;
            case 50: setQuizContents50(); break;
            case 51: setQuizContents51(); break;
            case 52: setQuizContents52(); break;
            case 60: setQuizContents60(); break;
            case 61: setQuizContents61(); break;
            case 62: setQuizContents62(); break;
            case 101: setQuizContents101(); break;
            case 102: setQuizContents102(); break;
            case 103: setQuizContents103(); break;
        }
    }

    /**
     * Returns one wrong-answer key for the given level, or SA itself when the level matches no
     * case. Every listed level's pool holds at least seven distinct keys, so the result always
     * differs from a non-null SA, whether or not SA is in the pool. Passing the level used for
     * chooseContents keeps the result in the family of the question's answer, since each pool
     * holds exactly that level's answer keys. Each call reshuffles independently, so two calls
     * with the same SA can return the same key.
     */
    public String getSimillarAnswer(int classLevel, String SA){ //문제에 따른 오답 설정
        switch(classLevel){
            case 10: SA = setSimillarAnswer10(SA);break;
            case 20: SA = setSimillarAnswer20(SA);break;
            case 21: SA = setSimillarAnswer21(SA);break;
            case 22: SA = setSimillarAnswer22(SA);break;
            case 30: SA = setSimillarAnswer30(SA);break;
            case 31: SA = setSimillarAnswer31(SA);break;
            case 32: SA = setSimillarAnswer32(SA);break;
            case 40: SA = setSimillarAnswer40(SA);break;
            case 41: SA = setSimillarAnswer41(SA);break;
            case 42: SA = setSimillarAnswer42(SA);break;
            case 50: SA = setSimillarAnswer50(SA);break;
            case 51: SA = setSimillarAnswer51(SA);break;
            case 52: SA = setSimillarAnswer52(SA);break;
            case 60: SA = setSimillarAnswer60(SA);break;
            case 61: SA = setSimillarAnswer61(SA);break;
            case 62: SA = setSimillarAnswer62(SA);break;
            case 101: SA = setSimillarAnswer101(SA);break;
            case 102: SA = setSimillarAnswer102(SA);break;
            case 103: SA = setSimillarAnswer103(SA);break;
        }
        // Each case reassigns SA, so a level that falls through the switch untouched returns the
        // input as it came in.
        return SA;
    }

    /**
     * When SA is one of class103_a001 to a007, the first shuffled entry that differs from SA is a
     * uniform pick from the other six, so each has a 1/6 chance. When SA is none of them, the
     * first shuffled key is returned, each with chance 1/7.
     */
    private String setSimillarAnswer103(String SA) {
        // Clearing is needed because all nineteen pool builders share simillarAnswer. Without it,
        // keys left from an earlier call would stay in the draw, both as extra weight and as keys
        // of another level.
        simillarAnswer.clear();
        simillarAnswer.add("class103_a001");
        simillarAnswer.add("class103_a002");
        simillarAnswer.add("class103_a003");
        simillarAnswer.add("class103_a004");
        simillarAnswer.add("class103_a005");
        simillarAnswer.add("class103_a006");
        simillarAnswer.add("class103_a007");

        // After the shuffle, the scan reads at most two entries. With seven distinct keys only the
        // first entry can equal SA, so either it or the second one is returned.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Pool for level 102: class102_a001 to a007, which is also the full answer set of
     * setQuizContents102, so the returned key always comes from the same family as the question's
     * answer. With SA in that set, each of the other six comes back with probability 1/6.
     */
    private String setSimillarAnswer102(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class102_a001");
        simillarAnswer.add("class102_a002");
        simillarAnswer.add("class102_a003");
        simillarAnswer.add("class102_a004");
        simillarAnswer.add("class102_a005");
        simillarAnswer.add("class102_a006");
        simillarAnswer.add("class102_a007");

        // This Collections.shuffle overload takes no Random argument, so the draw changes from
        // call to call and no seed can be passed in through this method.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Worked draw: for SA = "class101_a004" and a shuffle that begins a004, a002, the first entry
     * equals SA and is skipped, and a002 is returned. Had the shuffle begun with a006, a006 would
     * have been returned at once.
     */
    private String setSimillarAnswer101(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class101_a001");
        simillarAnswer.add("class101_a002");
        simillarAnswer.add("class101_a003");
        simillarAnswer.add("class101_a004");
        simillarAnswer.add("class101_a005");
        simillarAnswer.add("class101_a006");
        simillarAnswer.add("class101_a007");

        Collections.shuffle(simillarAnswer);
        // SA.equals is called on the argument, so a null SA throws NullPointerException here
        // whenever the level is one of the listed ones.
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Weighted pool of 88 entries over fourteen keys, class002_a208 to a221. The keys a211, a213,
     * a218 and a220 appear 7 times and the other ten appear 6 times, the same counts with which
     * these answers occur among the 88 questions of setQuizContents62. The first non-SA entry of a
     * shuffled list is a uniform pick over the remaining entries, so a key's chance is its count
     * over 88 minus SA's count. For SA = a211, a212 comes back with 6/81 and a213 with 7/81.
     */
    private String setSimillarAnswer62(String SA) {
        simillarAnswer.clear();
        // Row by row, the pool lists the answers of setQuizContents62 in question order from q001
        // to q088; this row holds the answers of q001 to q007. Changing an answer there without
        // changing the matching entry here shifts the weights away from the question counts.
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        // This row has six keys and no a212 because it matches q022 to q027, where the question
        // list goes from a211 straight to a213.
        simillarAnswer.add("class002_a211");                                   simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");simillarAnswer.add("class002_a214");simillarAnswer.add("class002_a208");simillarAnswer.add("class002_a209");simillarAnswer.add("class002_a210");
        // Matches q042 to q048, where the answers cross from the a208–a214 group into the
        // a215–a221 group, hence three keys of one group and four of the other.
        simillarAnswer.add("class002_a211");simillarAnswer.add("class002_a212");simillarAnswer.add("class002_a213");                        simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        // No a219 here: this row matches q063 to q068, and q067 takes a220 instead, which is why
        // a219 ends up with one copy fewer than a218.
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");                        simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");simillarAnswer.add("class002_a221");
        // The last row, six entries for q083 to q088, brings the total to 88, one pool entry per
        // question.
        simillarAnswer.add("class002_a215");simillarAnswer.add("class002_a216");simillarAnswer.add("class002_a217");simillarAnswer.add("class002_a218");simillarAnswer.add("class002_a219");simillarAnswer.add("class002_a220");
        Collections.shuffle(simillarAnswer);
        // Copies of SA are skipped one by one. No key has more than seven copies, so the loop
        // reads at most eight entries before it returns.
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Same 88-entry weighted layout as setSimillarAnswer62, with class001_a308 to a321 in place of
     * class002_a208 to a221. The keys a311, a313, a318 and a320 carry seven copies and the rest
     * carry six. For SA = "class001_a315", 82 entries remain eligible, so a318 is returned with
     * probability 7/82 and a316 with 6/82.
     */
    private String setSimillarAnswer61(String SA) {
        simillarAnswer.clear();
        // The first seven rows give the answers of q001 to q048 in order and the last six give
        // those of q049 to q088. Any change to the answer sequence in setQuizContents61 has to be
        // made in the matching row here to keep the weights equal to the question counts.
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");                                   simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");simillarAnswer.add("class001_a314");simillarAnswer.add("class001_a308");simillarAnswer.add("class001_a309");simillarAnswer.add("class001_a310");
        simillarAnswer.add("class001_a311");simillarAnswer.add("class001_a312");simillarAnswer.add("class001_a313");                        simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");                        simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");simillarAnswer.add("class001_a321");
        simillarAnswer.add("class001_a315");simillarAnswer.add("class001_a316");simillarAnswer.add("class001_a317");simillarAnswer.add("class001_a318");simillarAnswer.add("class001_a319");simillarAnswer.add("class001_a320");
        // Each copy is shuffled as a separate entry, which is what turns the repeat counts into
        // probabilities.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Weighted pool of 88 entries over class002_a108 to a121, laid out like setSimillarAnswer62.
     * The two groups are mixed, so a question answered from a108–a114 can get a distractor from
     * a115–a121. For SA = "class002_a108", 44 of the 82 eligible entries belong to the second
     * group, a chance of 44/82.
     */
    private String setSimillarAnswer60(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        // Six entries without a112, matching q022 to q027 of setQuizContents60, where the answers
        // go from a111 straight to a113.
        simillarAnswer.add("class002_a111");                                   simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");simillarAnswer.add("class002_a114");simillarAnswer.add("class002_a108");simillarAnswer.add("class002_a109");simillarAnswer.add("class002_a110");
        simillarAnswer.add("class002_a111");simillarAnswer.add("class002_a112");simillarAnswer.add("class002_a113");                        simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        // Matches q063 to q068, where q067 takes a120; leaving out a119 keeps its weight at six
        // against a118's seven.
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");                        simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");simillarAnswer.add("class002_a121");
        simillarAnswer.add("class002_a115");simillarAnswer.add("class002_a116");simillarAnswer.add("class002_a117");simillarAnswer.add("class002_a118");simillarAnswer.add("class002_a119");simillarAnswer.add("class002_a120");
        // Shuffling every copy gives each entry the same chance of landing first among the non-SA
        // entries. With SA = a111, up to seven copies of it may be passed before a different key
        // turns up.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Reached only through getSimillarAnswer with classLevel 52. The pool is rebuilt on every
     * call, so its seven adds and the shuffle run each time a distractor is requested.
     */
    private String setSimillarAnswer52(String SA) {
        simillarAnswer.clear();
        // This pool has seven keys, class002_a201–a207, like the other 2x levels, so each wrong key
        // has a 1/6 chance.
        simillarAnswer.add("class002_a201");simillarAnswer.add("class002_a202");simillarAnswer.add("class002_a203");simillarAnswer.add("class002_a204");simillarAnswer.add("class002_a205");simillarAnswer.add("class002_a206");simillarAnswer.add("class002_a207");
        // If SA comes from another family, for example a class001_a30x key passed with level 52,
        // nothing matches and the first shuffled key is returned, each of the seven with chance
        // 1/7.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Pool class001_a301–a307, identical to the pools of levels 21, 31 and 41. Likewise 20, 30, 40
     * and 50 share one pool, and 22, 32, 42 and 52 share another.
     */
    private String setSimillarAnswer51(String SA) {
        // Clearing comes first because this list object still holds the previous call's pool.
        // Without it, the class001_a30x keys would be drawn together with whatever keys were left
        // over.
        simillarAnswer.clear();
        simillarAnswer.add("class001_a301");simillarAnswer.add("class001_a302");simillarAnswer.add("class001_a303");simillarAnswer.add("class001_a304");simillarAnswer.add("class001_a305");simillarAnswer.add("class001_a306");simillarAnswer.add("class001_a307");
        Collections.shuffle(simillarAnswer);
        // Worked case: SA = "class001_a303" and a shuffle giving a303, a306, and so on. The first
        // entry matches SA and is passed over, and the second, a306, is returned.
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Each key appears once, unlike in the weighted pools of levels 60 to 62. The draw therefore
     * ignores that in level 50's list a106 answers three entries and a107 only one, and every
     * wrong key has the same chance.
     */
    private String setSimillarAnswer50(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a101");simillarAnswer.add("class002_a102");simillarAnswer.add("class002_a103");simillarAnswer.add("class002_a104");simillarAnswer.add("class002_a105");simillarAnswer.add("class002_a106");simillarAnswer.add("class002_a107");

        // Shuffling the whole pool and taking the first acceptable entry amounts to a uniform
        // choice among the entries that differ from SA.
        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Seven keys, class002_a201 to a207, split over two add lines. The split has no effect, since
     * the shuffle sets the order anyway.
     */
    private String setSimillarAnswer42(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a201");simillarAnswer.add("class002_a202");simillarAnswer.add("class002_a203");
        simillarAnswer.add("class002_a204");simillarAnswer.add("class002_a205");simillarAnswer.add("class002_a206");simillarAnswer.add("class002_a207");

        Collections.shuffle(simillarAnswer);
        // Any returned key is one of class002_a201 to a207. A level 42 question, whose answers lie
        // in the same range, therefore gets a distractor of its own family.
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * In level 41 one key can answer up to three entries (a304 covers q001 and both copies of
     * q010). Here each key is present once, so a304 is drawn no more often than a305, which
     * answers a single entry.
     */
    private String setSimillarAnswer41(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class001_a301");simillarAnswer.add("class001_a302");simillarAnswer.add("class001_a303");simillarAnswer.add("class001_a304");simillarAnswer.add("class001_a305");simillarAnswer.add("class001_a306");simillarAnswer.add("class001_a307");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Worked draw: SA = "class002_a105" leaves a101, a102, a103, a104, a106 and a107 eligible,
     * each returned with probability 1/6.
     */
    private String setSimillarAnswer40(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a101");simillarAnswer.add("class002_a102");simillarAnswer.add("class002_a103");simillarAnswer.add("class002_a104");simillarAnswer.add("class002_a105");simillarAnswer.add("class002_a106");simillarAnswer.add("class002_a107");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Pool for level 32, whose answer cycle starts at a203. The order of the adds carries no
     * meaning because the list is shuffled before use.
     */
    private String setSimillarAnswer32(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a201");simillarAnswer.add("class002_a202");simillarAnswer.add("class002_a203");
        simillarAnswer.add("class002_a204");simillarAnswer.add("class002_a205");simillarAnswer.add("class002_a206");simillarAnswer.add("class002_a207");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Serves level 31, whose fourteen entries all take answers from class001_a301 to a307, so the
     * result stays in that family whichever of those entries supplied SA.
     */
    private String setSimillarAnswer31(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class001_a301");simillarAnswer.add("class001_a302");simillarAnswer.add("class001_a303");simillarAnswer.add("class001_a304");simillarAnswer.add("class001_a305");simillarAnswer.add("class001_a306");simillarAnswer.add("class001_a307");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Level 30 answers its questions from class002_a101 to a107, the keys listed here. The keys
     * a106 and a107 each answer three entries there, yet weigh no more than the rest here.
     */
    private String setSimillarAnswer30(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a101");simillarAnswer.add("class002_a102");simillarAnswer.add("class002_a103");simillarAnswer.add("class002_a104");simillarAnswer.add("class002_a105");simillarAnswer.add("class002_a106");simillarAnswer.add("class002_a107");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Holds exactly the seven answers used by setQuizContents22. A key added there has to be added
     * here as well to be offered as a wrong answer to the other questions.
     */
    private String setSimillarAnswer22(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a201");simillarAnswer.add("class002_a202");simillarAnswer.add("class002_a203");
        simillarAnswer.add("class002_a204");simillarAnswer.add("class002_a205");simillarAnswer.add("class002_a206");simillarAnswer.add("class002_a207");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Keys class001_a301 to a307, matching level 21's answers. Level 21 keeps the class002
     * question keys but takes its answers from this class001 family.
     */
    private String setSimillarAnswer21(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class001_a301");simillarAnswer.add("class001_a302");simillarAnswer.add("class001_a303");simillarAnswer.add("class001_a304");simillarAnswer.add("class001_a305");simillarAnswer.add("class001_a306");simillarAnswer.add("class001_a307");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * The seven keys are exactly the answers of setQuizContents20, so for SA = "class002_a107" the
     * result is one of a101 to a106, each with chance 1/6.
     */
    private String setSimillarAnswer20(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class002_a101");simillarAnswer.add("class002_a102");simillarAnswer.add("class002_a103");simillarAnswer.add("class002_a104");simillarAnswer.add("class002_a105");simillarAnswer.add("class002_a106");simillarAnswer.add("class002_a107");

        Collections.shuffle(simillarAnswer);
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }

    /**
     * Sixteen keys, class001_a001 to a016, the exact answers of setQuizContents10, where each
     * question has its own answer. With SA among them, each other key is returned with probability
     * 1/15.
     */
    private String setSimillarAnswer10(String SA) {
        simillarAnswer.clear();
        simillarAnswer.add("class001_a001");simillarAnswer.add("class001_a002");simillarAnswer.add("class001_a003");simillarAnswer.add("class001_a004");
        simillarAnswer.add("class001_a005");simillarAnswer.add("class001_a006");simillarAnswer.add("class001_a007");simillarAnswer.add("class001_a008");
        simillarAnswer.add("class001_a009");simillarAnswer.add("class001_a010");simillarAnswer.add("class001_a011");simillarAnswer.add("class001_a012");
        simillarAnswer.add("class001_a013");simillarAnswer.add("class001_a014");simillarAnswer.add("class001_a015");simillarAnswer.add("class001_a016");
        Collections.shuffle(simillarAnswer);
        // For SA = "class001_a016", a shuffle beginning a016, a007 returns a007, and one beginning
        // a009 returns a009 straight away.
        for(int i=0; i<simillarAnswer.size(); i++){
            if(!SA.equals(simillarAnswer.get(i))){
                SA = simillarAnswer.get(i);
                break;
            }
        }
        return SA;
    }


    /**
     * Sixteen entries paired one to one, class001_q001 with a001 up to q016 with a016. Unlike
     * every other level, neither a question key nor an answer key repeats.
     */
    public void setQuizContents10(){
        qcontents.clear();
        qcontents.add("class001_q001|class001_a001");
        qcontents.add("class001_q002|class001_a002");
        qcontents.add("class001_q003|class001_a003");
        qcontents.add("class001_q004|class001_a004");
        qcontents.add("class001_q005|class001_a005");
        qcontents.add("class001_q006|class001_a006");
        qcontents.add("class001_q007|class001_a007");
        qcontents.add("class001_q008|class001_a008");
        qcontents.add("class001_q009|class001_a009");
        qcontents.add("class001_q010|class001_a010");
        qcontents.add("class001_q011|class001_a011");
        qcontents.add("class001_q012|class001_a012");
        qcontents.add("class001_q013|class001_a013");
        qcontents.add("class001_q014|class001_a014");
        qcontents.add("class001_q015|class001_a015");
        qcontents.add("class001_q016|class001_a016");

        // The shuffle reorders whole pair strings, so a question never loses its answer, and each
        // call draws a fresh order.
        Collections.shuffle(qcontents);
    }


    /**
     * 14 entries for 12 question keys. q001–q007 take a101–a107 in order, q008–q012 wrap around to
     * a101–a105, and q011 and q012 are then added a second time. As a result a104 and a105 answer
     * three entries, a101–a103 two, and a106 and a107 one.
     */
    public void setQuizContents20(){
        qcontents.clear();
        qcontents.add("class002_q001|class002_a101");
        qcontents.add("class002_q002|class002_a102");
        qcontents.add("class002_q003|class002_a103");
        qcontents.add("class002_q004|class002_a104");
        qcontents.add("class002_q005|class002_a105");
        qcontents.add("class002_q006|class002_a106");
        qcontents.add("class002_q007|class002_a107");

        qcontents.add("class002_q008|class002_a101");
        qcontents.add("class002_q009|class002_a102");
        qcontents.add("class002_q010|class002_a103");
        qcontents.add("class002_q011|class002_a104");
        qcontents.add("class002_q012|class002_a105");

        // These repeats give q011 and q012 two of the 14 slots each, so each has a 2/14 chance of
        // coming first after the shuffle, against 1/14 for q001.
        qcontents.add("class002_q011|class002_a104");
        qcontents.add("class002_q012|class002_a105");
        Collections.shuffle(qcontents);
    }

    /**
     * Same question keys and slots as level 20, with each answer swapped for the class001_a30x key
     * of the same last digit (q001 with a301, q008 with a301 again), including the repeated q011
     * and q012.
     */
    public void setQuizContents21(){
        qcontents.clear();
        qcontents.add("class002_q001|class001_a301");
        qcontents.add("class002_q002|class001_a302");
        qcontents.add("class002_q003|class001_a303");
        qcontents.add("class002_q004|class001_a304");
        qcontents.add("class002_q005|class001_a305");
        qcontents.add("class002_q006|class001_a306");
        qcontents.add("class002_q007|class001_a307");

        qcontents.add("class002_q008|class001_a301");
        qcontents.add("class002_q009|class001_a302");
        qcontents.add("class002_q010|class001_a303");
        qcontents.add("class002_q011|class001_a304");
        qcontents.add("class002_q012|class001_a305");

        qcontents.add("class002_q011|class001_a304");
        qcontents.add("class002_q012|class001_a305");
        Collections.shuffle(qcontents);
    }

    /**
     * Level 20's layout over class002_a201 to a207; a204 and a205 again answer three of the 14
     * entries each.
     */
    public void setQuizContents22(){
        qcontents.clear();
        qcontents.add("class002_q001|class002_a201");
        qcontents.add("class002_q002|class002_a202");
        qcontents.add("class002_q003|class002_a203");
        qcontents.add("class002_q004|class002_a204");
        qcontents.add("class002_q005|class002_a205");
        qcontents.add("class002_q006|class002_a206");
        qcontents.add("class002_q007|class002_a207");

        qcontents.add("class002_q008|class002_a201");
        qcontents.add("class002_q009|class002_a202");
        qcontents.add("class002_q010|class002_a203");
        qcontents.add("class002_q011|class002_a204");
        qcontents.add("class002_q012|class002_a205");

        qcontents.add("class002_q011|class002_a204");
        qcontents.add("class002_q012|class002_a205");
        Collections.shuffle(qcontents);
    }

    /**
     * 14 entries for question keys class003_q001 to q012. The answers start at a103 and cycle
     * through a107, a101 and a102, so q001 and q008 both get a103 and q006 gets a101.
     */
    public void setQuizContents30(){
        qcontents.clear();
        qcontents.add("class003_q001|class002_a103");
        qcontents.add("class003_q002|class002_a104");
        qcontents.add("class003_q003|class002_a105");
        qcontents.add("class003_q004|class002_a106");
        qcontents.add("class003_q005|class002_a107");
        qcontents.add("class003_q006|class002_a101");
        qcontents.add("class003_q007|class002_a102");
        qcontents.add("class003_q008|class002_a103");
        qcontents.add("class003_q009|class002_a104");
        qcontents.add("class003_q010|class002_a105");

        qcontents.add("class003_q011|class002_a106");
        qcontents.add("class003_q012|class002_a107");

        // q011 and q012 are added a second time, giving 14 entries. Combined with the cycle above,
        // this makes a106 and a107 the answers of three entries each.
        qcontents.add("class003_q011|class002_a106");
        qcontents.add("class003_q012|class002_a107");
        Collections.shuffle(qcontents);
    }

    /**
     * Level 30's answer cycle mapped onto class001_a301 to a307; here a306 and a307 each answer
     * three entries.
     */
    public void setQuizContents31(){
        qcontents.clear();
        qcontents.add("class003_q001|class001_a303");
        qcontents.add("class003_q002|class001_a304");
        qcontents.add("class003_q003|class001_a305");
        qcontents.add("class003_q004|class001_a306");
        qcontents.add("class003_q005|class001_a307");
        qcontents.add("class003_q006|class001_a301");
        qcontents.add("class003_q007|class001_a302");
        qcontents.add("class003_q008|class001_a303");
        qcontents.add("class003_q009|class001_a304");
        qcontents.add("class003_q010|class001_a305");

        qcontents.add("class003_q011|class001_a306");
        qcontents.add("class003_q012|class001_a307");

        qcontents.add("class003_q011|class001_a306");
        qcontents.add("class003_q012|class001_a307");
        Collections.shuffle(qcontents);
    }

    /**
     * Level 30's answer cycle mapped onto class002_a201 to a207, so q001 takes a203, and a206 and
     * a207 each answer three entries.
     */
    public void setQuizContents32(){
        qcontents.clear();
        qcontents.add("class003_q001|class002_a203");
        qcontents.add("class003_q002|class002_a204");
        qcontents.add("class003_q003|class002_a205");
        qcontents.add("class003_q004|class002_a206");
        qcontents.add("class003_q005|class002_a207");
        qcontents.add("class003_q006|class002_a201");
        qcontents.add("class003_q007|class002_a202");
        qcontents.add("class003_q008|class002_a203");
        qcontents.add("class003_q009|class002_a204");
        qcontents.add("class003_q010|class002_a205");

        qcontents.add("class003_q011|class002_a206");
        qcontents.add("class003_q012|class002_a207");

        qcontents.add("class003_q011|class002_a206");
        qcontents.add("class003_q012|class002_a207");
        Collections.shuffle(qcontents);
    }

    /**
     * Ten question keys, class004_q001 to q010, in 14 entries. q001–q004 take a104–a107, q005 and
     * q006 repeat a106 and a107, q007–q010 take a101–a104, and q007–q010 are then added again.
     * Counts: a104 three, a105 one, the other five keys two each.
     */
    public void setQuizContents40(){
        qcontents.clear();
        qcontents.add("class004_q001|class002_a104");
        qcontents.add("class004_q002|class002_a105");
        qcontents.add("class004_q003|class002_a106");
        qcontents.add("class004_q004|class002_a107");
        qcontents.add("class004_q005|class002_a106");

        qcontents.add("class004_q006|class002_a107");
        qcontents.add("class004_q007|class002_a101");
        qcontents.add("class004_q008|class002_a102");
        qcontents.add("class004_q009|class002_a103");
        qcontents.add("class004_q010|class002_a104");

        // The second copies give q007 to q010 two slots each, so after the shuffle each is twice
        // as likely as q001 to come first: 2/14 against 1/14.
        qcontents.add("class004_q007|class002_a101");
        qcontents.add("class004_q008|class002_a102");
        qcontents.add("class004_q009|class002_a103");
        qcontents.add("class004_q010|class002_a104");

        Collections.shuffle(qcontents);
    }

    /**
     * Level 40's layout over class001_a301 to a307. a304 answers three entries (q001 and both
     * copies of q010), a305 only q002.
     */
    public void setQuizContents41(){
        qcontents.clear();
        qcontents.add("class004_q001|class001_a304");
        qcontents.add("class004_q002|class001_a305");
        qcontents.add("class004_q003|class001_a306");
        qcontents.add("class004_q004|class001_a307");
        qcontents.add("class004_q005|class001_a306");

        qcontents.add("class004_q006|class001_a307");
        qcontents.add("class004_q007|class001_a301");
        qcontents.add("class004_q008|class001_a302");
        qcontents.add("class004_q009|class001_a303");
        qcontents.add("class004_q010|class001_a304");

        qcontents.add("class004_q007|class001_a301");
        qcontents.add("class004_q008|class001_a302");
        qcontents.add("class004_q009|class001_a303");
        qcontents.add("class004_q010|class001_a304");
        Collections.shuffle(qcontents);
    }

    /**
     * Level 40's layout over class002_a201 to a207, with a204 answering three entries and a206 and
     * a207 two each through q003, q005, q004 and q006.
     */
    public void setQuizContents42(){
        qcontents.clear();
        qcontents.add("class004_q001|class002_a204");
        qcontents.add("class004_q002|class002_a205");
        qcontents.add("class004_q003|class002_a206");
        qcontents.add("class004_q004|class002_a207");
        qcontents.add("class004_q005|class002_a206");

        qcontents.add("class004_q006|class002_a207");
        qcontents.add("class004_q007|class002_a201");
        qcontents.add("class004_q008|class002_a202");
        qcontents.add("class004_q009|class002_a203");
        qcontents.add("class004_q010|class002_a204");

        qcontents.add("class004_q007|class002_a201");
        qcontents.add("class004_q008|class002_a202");
        qcontents.add("class004_q009|class002_a203");
        qcontents.add("class004_q010|class002_a204");

        // All 14 entries survive the shuffle, both copies of q007 to q010 included, since nothing
        // here removes duplicates.
        Collections.shuffle(qcontents);

    }

    /**
     * Ten question keys, class005_q001 to q010, in 14 entries. q001 takes a106 and q002 a107,
     * q003–q006 pair a101 and a102 twice over, and q007–q010 take a103 to a106. Counts: a106
     * three, a107 one, the other five keys two each.
     */
    public void setQuizContents50(){
        qcontents.clear();

        qcontents.add("class005_q001|class002_a106");
        qcontents.add("class005_q002|class002_a107");
        qcontents.add("class005_q003|class002_a101");
        qcontents.add("class005_q004|class002_a102");
        qcontents.add("class005_q005|class002_a101");
        qcontents.add("class005_q006|class002_a102");
        qcontents.add("class005_q007|class002_a103");
        qcontents.add("class005_q008|class002_a104");
        qcontents.add("class005_q009|class002_a105");
        qcontents.add("class005_q010|class002_a106");
        // These four entries repeat q007 to q010 exactly, so each of those questions fills two of
        // the 14 slots.
        qcontents.add("class005_q007|class002_a103");
        qcontents.add("class005_q008|class002_a104");
        qcontents.add("class005_q009|class002_a105");
        qcontents.add("class005_q010|class002_a106");

        Collections.shuffle(qcontents); //섞기
    }

    /**
     * Level 50's layout over class001_a301 to a307. a306 answers three entries, a307 only q002,
     * and a301 and a302 each answer two of q003 to q006.
     */
    public void setQuizContents51(){
        qcontents.clear();

        qcontents.add("class005_q001|class001_a306");
        qcontents.add("class005_q002|class001_a307");
        qcontents.add("class005_q003|class001_a301");
        qcontents.add("class005_q004|class001_a302");
        qcontents.add("class005_q005|class001_a301");
        qcontents.add("class005_q006|class001_a302");
        qcontents.add("class005_q007|class001_a303");
        qcontents.add("class005_q008|class001_a304");
        qcontents.add("class005_q009|class001_a305");
        qcontents.add("class005_q010|class001_a306");
        qcontents.add("class005_q007|class001_a303");
        qcontents.add("class005_q008|class001_a304");
        qcontents.add("class005_q009|class001_a305");
        qcontents.add("class005_q010|class001_a306");

        Collections.shuffle(qcontents);
    }

    /**
     * Level 52: level 50's layout with class002_a201–a207. The answer a207 appears only at q002.
     */
    public void setQuizContents52(){
        // Clearing replaces whichever level was loaded before, since qcontents stays the same list
        // object for the bank's whole life.
        qcontents.clear();

        qcontents.add("class005_q001|class002_a206");
        qcontents.add("class005_q002|class002_a207");
        qcontents.add("class005_q003|class002_a201");
        qcontents.add("class005_q004|class002_a202");
        qcontents.add("class005_q005|class002_a201");
        qcontents.add("class005_q006|class002_a202");
        qcontents.add("class005_q007|class002_a203");
        qcontents.add("class005_q008|class002_a204");
        qcontents.add("class005_q009|class002_a205");
        qcontents.add("class005_q010|class002_a206");
        qcontents.add("class005_q007|class002_a203");
        qcontents.add("class005_q008|class002_a204");
        qcontents.add("class005_q009|class002_a205");
        qcontents.add("class005_q010|class002_a206");

        // The 14 entries cover ten question keys. The duplicates of q007 to q010 survive the
        // shuffle, so each of those questions occurs twice in the resulting list.
        Collections.shuffle(qcontents);
    }

    /**
     * 88 questions, class006_q001 to q088, each listed once. The first 44 cycle a111, a112, a113,
     * a114, a108, a109, a110 but skip a112 at q023. The last 44 cycle a118 to a121 then a115 to
     * a117, skipping a119 at q067. So a111, a113, a118 and a120 answer seven questions each and
     * the other ten keys six each, the counts setSimillarAnswer60 uses as weights.
     */
    public void setQuizContents60(){
        qcontents.clear();

        qcontents.add("class006_q001|class002_a111");
        qcontents.add("class006_q002|class002_a112");
        qcontents.add("class006_q003|class002_a113");
        qcontents.add("class006_q004|class002_a114");
        qcontents.add("class006_q005|class002_a108");
        qcontents.add("class006_q006|class002_a109");
        qcontents.add("class006_q007|class002_a110");
        qcontents.add("class006_q008|class002_a111");
        qcontents.add("class006_q009|class002_a112");
        qcontents.add("class006_q010|class002_a113");
        qcontents.add("class006_q011|class002_a114");
        qcontents.add("class006_q012|class002_a108");
        qcontents.add("class006_q013|class002_a109");
        qcontents.add("class006_q014|class002_a110");

        qcontents.add("class006_q015|class002_a111");
        qcontents.add("class006_q016|class002_a112");
        qcontents.add("class006_q017|class002_a113");
        qcontents.add("class006_q018|class002_a114");
        qcontents.add("class006_q019|class002_a108");
        qcontents.add("class006_q020|class002_a109");
        qcontents.add("class006_q021|class002_a110");
        qcontents.add("class006_q022|class002_a111");
        qcontents.add("class006_q023|class002_a113");
        qcontents.add("class006_q024|class002_a114");
        qcontents.add("class006_q025|class002_a108");
        qcontents.add("class006_q026|class002_a109");
        qcontents.add("class006_q027|class002_a110");
        qcontents.add("class006_q028|class002_a111");

        qcontents.add("class006_q029|class002_a112");
        qcontents.add("class006_q030|class002_a113");
        qcontents.add("class006_q031|class002_a114");
        qcontents.add("class006_q032|class002_a108");
        qcontents.add("class006_q033|class002_a109");
        qcontents.add("class006_q034|class002_a110");
        qcontents.add("class006_q035|class002_a111");
        qcontents.add("class006_q036|class002_a112");
        qcontents.add("class006_q037|class002_a113");
        qcontents.add("class006_q038|class002_a114");
        qcontents.add("class006_q039|class002_a108");
        qcontents.add("class006_q040|class002_a109");
        qcontents.add("class006_q041|class002_a110");
        qcontents.add("class006_q042|class002_a111");

        qcontents.add("class006_q043|class002_a112");
        qcontents.add("class006_q044|class002_a113");
        // From q045 on, the answers switch to the second group of seven keys, a115 to a121.
        qcontents.add("class006_q045|class002_a118");
        qcontents.add("class006_q046|class002_a119");
        qcontents.add("class006_q047|class002_a120");
        qcontents.add("class006_q048|class002_a121");
        qcontents.add("class006_q049|class002_a115");
        qcontents.add("class006_q050|class002_a116");
        qcontents.add("class006_q051|class002_a117");

        qcontents.add("class006_q052|class002_a118");
        qcontents.add("class006_q053|class002_a119");
        qcontents.add("class006_q054|class002_a120");
        qcontents.add("class006_q055|class002_a121");
        qcontents.add("class006_q056|class002_a115");
        qcontents.add("class006_q057|class002_a116");
        qcontents.add("class006_q058|class002_a117");

        qcontents.add("class006_q059|class002_a118");
        qcontents.add("class006_q060|class002_a119");
        qcontents.add("class006_q061|class002_a120");
        qcontents.add("class006_q062|class002_a121");
        qcontents.add("class006_q063|class002_a115");
        qcontents.add("class006_q064|class002_a116");
        qcontents.add("class006_q065|class002_a117");

        qcontents.add("class006_q066|class002_a118");
        // q067 takes a120 and skips a119, which is why a119 answers one question fewer than a118.
        qcontents.add("class006_q067|class002_a120");
        qcontents.add("class006_q068|class002_a121");
        qcontents.add("class006_q069|class002_a115");
        qcontents.add("class006_q070|class002_a116");
        qcontents.add("class006_q071|class002_a117");

        qcontents.add("class006_q072|class002_a118");
        qcontents.add("class006_q073|class002_a119");
        qcontents.add("class006_q074|class002_a120");

        qcontents.add("class006_q075|class002_a121");
        qcontents.add("class006_q076|class002_a115");
        qcontents.add("class006_q077|class002_a116");
        qcontents.add("class006_q078|class002_a117");
        qcontents.add("class006_q079|class002_a118");

        qcontents.add("class006_q080|class002_a119");
        qcontents.add("class006_q081|class002_a120");

        qcontents.add("class006_q082|class002_a121");
        qcontents.add("class006_q083|class002_a115");
        qcontents.add("class006_q084|class002_a116");

        qcontents.add("class006_q085|class002_a117");
        qcontents.add("class006_q086|class002_a118");
        qcontents.add("class006_q087|class002_a119");
        qcontents.add("class006_q088|class002_a120");

        // Unlike levels 20 to 52, no question key repeats here, so the shuffled list holds 88
        // distinct questions.
        Collections.shuffle(qcontents);
    }

    /**
     * Level 60's answer sequence with each class002_a1xx key replaced by the class001_a3xx key of
     * the same number, a108 by a308 through a121 by a321. The same two skips, at q023 and q067,
     * keep the seven-versus-six counts that setSimillarAnswer61 mirrors.
     */
    public void setQuizContents61(){
        qcontents.clear();

        qcontents.add("class006_q001|class001_a311");
        qcontents.add("class006_q002|class001_a312");
        qcontents.add("class006_q003|class001_a313");
        qcontents.add("class006_q004|class001_a314");
        qcontents.add("class006_q005|class001_a308");
        qcontents.add("class006_q006|class001_a309");
        qcontents.add("class006_q007|class001_a310");
        qcontents.add("class006_q008|class001_a311");
        qcontents.add("class006_q009|class001_a312");
        qcontents.add("class006_q010|class001_a313");
        qcontents.add("class006_q011|class001_a314");
        qcontents.add("class006_q012|class001_a308");
        qcontents.add("class006_q013|class001_a309");
        qcontents.add("class006_q014|class001_a310");
        qcontents.add("class006_q015|class001_a311");
        qcontents.add("class006_q016|class001_a312");
        qcontents.add("class006_q017|class001_a313");
        qcontents.add("class006_q018|class001_a314");
        qcontents.add("class006_q019|class001_a308");
        qcontents.add("class006_q020|class001_a309");
        qcontents.add("class006_q021|class001_a310");
        qcontents.add("class006_q022|class001_a311");
        qcontents.add("class006_q023|class001_a313");
        qcontents.add("class006_q024|class001_a314");
        qcontents.add("class006_q025|class001_a308");
        qcontents.add("class006_q026|class001_a309");
        qcontents.add("class006_q027|class001_a310");
        qcontents.add("class006_q028|class001_a311");
        qcontents.add("class006_q029|class001_a312");
        qcontents.add("class006_q030|class001_a313");
        qcontents.add("class006_q031|class001_a314");
        qcontents.add("class006_q032|class001_a308");
        qcontents.add("class006_q033|class001_a309");
        qcontents.add("class006_q034|class001_a310");
        qcontents.add("class006_q035|class001_a311");
        qcontents.add("class006_q036|class001_a312");
        qcontents.add("class006_q037|class001_a313");
        qcontents.add("class006_q038|class001_a314");
        qcontents.add("class006_q039|class001_a308");
        qcontents.add("class006_q040|class001_a309");
        qcontents.add("class006_q041|class001_a310");
        qcontents.add("class006_q042|class001_a311");
        qcontents.add("class006_q043|class001_a312");
        qcontents.add("class006_q044|class001_a313");
        // The second group, a315 to a321, starts here and runs to q088.
        qcontents.add("class006_q045|class001_a318");
        qcontents.add("class006_q046|class001_a319");
        qcontents.add("class006_q047|class001_a320");
        qcontents.add("class006_q048|class001_a321");
        qcontents.add("class006_q049|class001_a315");
        qcontents.add("class006_q050|class001_a316");
        qcontents.add("class006_q051|class001_a317");
        qcontents.add("class006_q052|class001_a318");
        qcontents.add("class006_q053|class001_a319");
        qcontents.add("class006_q054|class001_a320");
        qcontents.add("class006_q055|class001_a321");
        qcontents.add("class006_q056|class001_a315");
        qcontents.add("class006_q057|class001_a316");
        qcontents.add("class006_q058|class001_a317");
        qcontents.add("class006_q059|class001_a318");
        qcontents.add("class006_q060|class001_a319");
        qcontents.add("class006_q061|class001_a320");
        qcontents.add("class006_q062|class001_a321");
        qcontents.add("class006_q063|class001_a315");
        qcontents.add("class006_q064|class001_a316");
        qcontents.add("class006_q065|class001_a317");
        qcontents.add("class006_q066|class001_a318");
        qcontents.add("class006_q067|class001_a320");
        qcontents.add("class006_q068|class001_a321");
        qcontents.add("class006_q069|class001_a315");
        qcontents.add("class006_q070|class001_a316");
        qcontents.add("class006_q071|class001_a317");
        qcontents.add("class006_q072|class001_a318");
        qcontents.add("class006_q073|class001_a319");
        qcontents.add("class006_q074|class001_a320");
        qcontents.add("class006_q075|class001_a321");
        qcontents.add("class006_q076|class001_a315");
        qcontents.add("class006_q077|class001_a316");
        qcontents.add("class006_q078|class001_a317");
        qcontents.add("class006_q079|class001_a318");
        qcontents.add("class006_q080|class001_a319");
        qcontents.add("class006_q081|class001_a320");
        qcontents.add("class006_q082|class001_a321");
        qcontents.add("class006_q083|class001_a315");
        qcontents.add("class006_q084|class001_a316");
        qcontents.add("class006_q085|class001_a317");
        qcontents.add("class006_q086|class001_a318");
        qcontents.add("class006_q087|class001_a319");
        qcontents.add("class006_q088|class001_a320");

        // The shuffled list keeps all 88 pairs. Only answers repeat, so neighbouring entries can
        // share an answer key but never a question key.
        Collections.shuffle(qcontents);
    }

    /**
     * Level 60's answer sequence over class002_a208 to a221 in place of a108 to a121. Its per-key
     * counts, seven for a211, a213, a218 and a220 and six for the rest, match the copies in
     * setSimillarAnswer62.
     */
    public void setQuizContents62(){
        qcontents.clear();

        qcontents.add("class006_q001|class002_a211");
        qcontents.add("class006_q002|class002_a212");
        qcontents.add("class006_q003|class002_a213");
        qcontents.add("class006_q004|class002_a214");
        qcontents.add("class006_q005|class002_a208");
        qcontents.add("class006_q006|class002_a209");
        qcontents.add("class006_q007|class002_a210");
        qcontents.add("class006_q008|class002_a211");
        qcontents.add("class006_q009|class002_a212");
        qcontents.add("class006_q010|class002_a213");
        qcontents.add("class006_q011|class002_a214");
        qcontents.add("class006_q012|class002_a208");
        qcontents.add("class006_q013|class002_a209");
        qcontents.add("class006_q014|class002_a210");
        qcontents.add("class006_q015|class002_a211");
        qcontents.add("class006_q016|class002_a212");
        qcontents.add("class006_q017|class002_a213");
        qcontents.add("class006_q018|class002_a214");
        qcontents.add("class006_q019|class002_a208");
        qcontents.add("class006_q020|class002_a209");
        qcontents.add("class006_q021|class002_a210");
        qcontents.add("class006_q022|class002_a211");
        qcontents.add("class006_q023|class002_a213");
        qcontents.add("class006_q024|class002_a214");
        qcontents.add("class006_q025|class002_a208");
        qcontents.add("class006_q026|class002_a209");
        qcontents.add("class006_q027|class002_a210");
        qcontents.add("class006_q028|class002_a211");
        qcontents.add("class006_q029|class002_a212");
        qcontents.add("class006_q030|class002_a213");
        qcontents.add("class006_q031|class002_a214");
        qcontents.add("class006_q032|class002_a208");
        qcontents.add("class006_q033|class002_a209");
        qcontents.add("class006_q034|class002_a210");
        qcontents.add("class006_q035|class002_a211");
        qcontents.add("class006_q036|class002_a212");
        qcontents.add("class006_q037|class002_a213");
        qcontents.add("class006_q038|class002_a214");
        qcontents.add("class006_q039|class002_a208");
        qcontents.add("class006_q040|class002_a209");
        qcontents.add("class006_q041|class002_a210");
        qcontents.add("class006_q042|class002_a211");
        qcontents.add("class006_q043|class002_a212");
        qcontents.add("class006_q044|class002_a213");
        // From q045 the answers come from a215 to a221. The pool in setSimillarAnswer62 follows
        // the same split, row for row.
        qcontents.add("class006_q045|class002_a218");
        qcontents.add("class006_q046|class002_a219");
        qcontents.add("class006_q047|class002_a220");
        qcontents.add("class006_q048|class002_a221");
        qcontents.add("class006_q049|class002_a215");
        qcontents.add("class006_q050|class002_a216");
        qcontents.add("class006_q051|class002_a217");
        qcontents.add("class006_q052|class002_a218");
        qcontents.add("class006_q053|class002_a219");
        qcontents.add("class006_q054|class002_a220");
        qcontents.add("class006_q055|class002_a221");
        qcontents.add("class006_q056|class002_a215");
        qcontents.add("class006_q057|class002_a216");
        qcontents.add("class006_q058|class002_a217");
        qcontents.add("class006_q059|class002_a218");
        qcontents.add("class006_q060|class002_a219");
        qcontents.add("class006_q061|class002_a220");
        qcontents.add("class006_q062|class002_a221");
        qcontents.add("class006_q063|class002_a215");
        qcontents.add("class006_q064|class002_a216");
        qcontents.add("class006_q065|class002_a217");
        qcontents.add("class006_q066|class002_a218");
        qcontents.add("class006_q067|class002_a220");
        qcontents.add("class006_q068|class002_a221");
        qcontents.add("class006_q069|class002_a215");
        qcontents.add("class006_q070|class002_a216");
        qcontents.add("class006_q071|class002_a217");
        qcontents.add("class006_q072|class002_a218");
        qcontents.add("class006_q073|class002_a219");
        qcontents.add("class006_q074|class002_a220");
        qcontents.add("class006_q075|class002_a221");
        qcontents.add("class006_q076|class002_a215");
        qcontents.add("class006_q077|class002_a216");
        qcontents.add("class006_q078|class002_a217");
        qcontents.add("class006_q079|class002_a218");
        qcontents.add("class006_q080|class002_a219");
        qcontents.add("class006_q081|class002_a220");
        qcontents.add("class006_q082|class002_a221");
        qcontents.add("class006_q083|class002_a215");
        qcontents.add("class006_q084|class002_a216");
        qcontents.add("class006_q085|class002_a217");
        qcontents.add("class006_q086|class002_a218");
        qcontents.add("class006_q087|class002_a219");
        qcontents.add("class006_q088|class002_a220");

        // Shuffles the 88 pairs in place: qcontents keeps its identity and only its order changes.
        Collections.shuffle(qcontents);
    }

    /**
     * Seven pairs, class101_q001 with a001 through q007 with a007, each added twice for 14
     * entries, so every question holds two slots.
     */
    public void setQuizContents101(){
        qcontents.clear();

        qcontents.add("class101_q001|class101_a001");
        qcontents.add("class101_q002|class101_a002");
        qcontents.add("class101_q003|class101_a003");
        qcontents.add("class101_q004|class101_a004");
        qcontents.add("class101_q005|class101_a005");
        qcontents.add("class101_q006|class101_a006");
        qcontents.add("class101_q007|class101_a007");

        // The second block repeats the first exactly. After the shuffle both copies of a pair can
        // land anywhere, next to each other included.
        qcontents.add("class101_q001|class101_a001");
        qcontents.add("class101_q002|class101_a002");
        qcontents.add("class101_q003|class101_a003");
        qcontents.add("class101_q004|class101_a004");
        qcontents.add("class101_q005|class101_a005");
        qcontents.add("class101_q006|class101_a006");
        qcontents.add("class101_q007|class101_a007");

        Collections.shuffle(qcontents);
    }

    /**
     * Same shape as level 101 with class102 keys: seven question–answer pairs, each in two copies,
     * 14 entries in all.
     */
    public void setQuizContents102(){
        qcontents.clear();

        qcontents.add("class102_q001|class102_a001");
        qcontents.add("class102_q002|class102_a002");
        qcontents.add("class102_q003|class102_a003");
        qcontents.add("class102_q004|class102_a004");
        qcontents.add("class102_q005|class102_a005");
        qcontents.add("class102_q006|class102_a006");
        qcontents.add("class102_q007|class102_a007");

        // With these second copies each question fills 2 of the 14 slots, so each has a 1/7 chance
        // of coming first after the shuffle.
        qcontents.add("class102_q001|class102_a001");
        qcontents.add("class102_q002|class102_a002");
        qcontents.add("class102_q003|class102_a003");
        qcontents.add("class102_q004|class102_a004");
        qcontents.add("class102_q005|class102_a005");
        qcontents.add("class102_q006|class102_a006");
        qcontents.add("class102_q007|class102_a007");

        Collections.shuffle(qcontents);
    }

    /**
     * Seven class103 pairs, each listed twice. The answers a001 to a007 are exactly
     * setSimillarAnswer103's pool, so each answer can serve as a wrong answer for the other six
     * questions.
     */
    public void setQuizContents103(){
        qcontents.clear();

        qcontents.add("class103_q001|class103_a001");
        qcontents.add("class103_q002|class103_a002");
        qcontents.add("class103_q003|class103_a003");
        qcontents.add("class103_q004|class103_a004");
        qcontents.add("class103_q005|class103_a005");
        qcontents.add("class103_q006|class103_a006");
        qcontents.add("class103_q007|class103_a007");

        qcontents.add("class103_q001|class103_a001");
        qcontents.add("class103_q002|class103_a002");
        qcontents.add("class103_q003|class103_a003");
        qcontents.add("class103_q004|class103_a004");
        qcontents.add("class103_q005|class103_a005");
        qcontents.add("class103_q006|class103_a006");
        qcontents.add("class103_q007|class103_a007");

        // Shuffling last matters: without it the list would always start with q001 and run through
        // the same seven-entry order twice.
        Collections.shuffle(qcontents);
    }

}
