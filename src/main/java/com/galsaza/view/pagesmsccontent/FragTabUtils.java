/*
 * Static helpers around an activity's support FragmentManager: replacing or adding a fragment in a
 * container with an optional back-stack entry, popping entries, testing or unwinding to a fragment
 * class, clearing the back stack and switching the shown fragment. Each helper returns quietly on
 * a null activity, fragment or manager. showFragment keeps the fragment it last showed in the
 * static currFragment, shared by every caller and activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;
import java.util.List;

public class FragTabUtils {

    private static LinkedList<Fragment> hidedFrag;

    /**
     * Starts as a fresh Fragment that was never added, so the first showFragment call hides a
     * fragment the manager does not hold; afterwards it holds the fragment last shown.
     */
    static Fragment currFragment = new Fragment();

    /**
     * replace removes every fragment currently in fragId and adds vfrag; with needBack the back
     * stack records it so a back press restores the previous ones.
     */
    public static void replaceFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack) {

        if (fragAct == null) return;


            FragmentManager manager = fragAct.getSupportFragmentManager();
        if (manager == null) return;


        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) return;

        transaction.replace(fragId, vfrag);
        if (needBack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Performs the same replace, back-stack and commit steps as the four-argument form.
     */
    public static void replaceFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack, boolean pAnim) {
        if (fragAct == null) return;
        FragmentManager manager = fragAct.getSupportFragmentManager();
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) return;

        transaction.replace(fragId, vfrag);
        if (needBack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * add leaves fragments already in fragId in place and puts vfrag above them, unlike
     * replaceFrag.
     */
    public static void addFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack) {
        if (fragAct == null) return;
        FragmentManager manager = fragAct.getSupportFragmentManager();
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) return;
        transaction.add(fragId, vfrag);
        if (needBack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }


    public static void addFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack, boolean pAnim) {
        if (fragAct == null) return;
        FragmentManager manager = fragAct.getSupportFragmentManager();
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) return;
        transaction.add(fragId, vfrag);
        if (needBack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }


    public static void hide(FragmentActivity fragAct, Fragment vfrag) {

    }

    public static void reShow(FragmentActivity fragAct) {

    }

    /**
     * popBackStack is asynchronous: the top entry is removed when the manager next runs its
     * pending operations, not before this returns.
     */
    public static void popBack(FragmentActivity fragAct) {
        if(fragAct==null)return;
        if(fragAct.getSupportFragmentManager()==null)return;
        fragAct.getSupportFragmentManager().popBackStack();
    }

    /**
     * Resolves the fragment's activity; a detached fragment gives null, which the activity
     * overload ignores.
     */
    public static void popBack(Fragment frag) {
        if(frag==null)return;
        popBack(frag.getActivity());
    }

    /**
     * Walks getFragments in order, matching by exact class so subclasses do not count; every
     * fragment after the first match queues one popBack. For [A, B, C] with B's class only C
     * causes a pop and the result is true; without a match nothing is popped and false is
     * returned.
     */
    public static boolean popBackToCurrFrag(FragmentActivity fragAct, Class cClass) {
        if(fragAct==null)return false;
        FragmentManager manager=fragAct.getSupportFragmentManager();
        if (manager == null) return false;

        List<Fragment> frags=manager.getFragments();
        if(frags==null)return false;

        boolean findCurr=false;
        for(int i=0;i<frags.size();i++){
            Fragment frg=frags.get(i);
            if(frg.getClass()==cClass){
                findCurr=true;
                continue;
            }

            if(findCurr){
                FragTabUtils.hide(fragAct, frg);
                FragTabUtils.popBack(fragAct);
            }
        }
        return findCurr;
    }

    /**
     * True only when the last fragment in getFragments has exactly cClass; an empty list gives
     * false.
     */
    public static boolean isTopFrag(FragmentActivity fragAct, Class cClass) {
        if(fragAct==null)return false;
        FragmentManager manager=fragAct.getSupportFragmentManager();

        if (manager == null) return false;

        List<Fragment> frags= manager.getFragments();

        if(frags==null)return false;

        if(frags.size()>0){
            int lastIndex=frags.size() -1;
            Fragment nFra=frags.get(lastIndex);
            if(nFra.getClass()==cClass)
                return true;
        }
        return false;
    }


    /**
     * Synchronized on the class so two threads cannot unwind at once. The first loop pops
     * synchronously until no entries remain, stopping at the first exception; the second runs only
     * if entries are left and queues one inclusive pop of the whole stack. With three entries and
     * no errors the first loop pops all three and the second does nothing.
     */
    public static synchronized void clearFragmentStack(FragmentActivity fragAct) {
        if (fragAct == null) {
            return;
        }

        FragmentManager fm1 = fragAct.getSupportFragmentManager();
        if (fm1 == null) {
            return;
        }


        while (fm1 != null && fm1.getBackStackEntryCount() > 0) {
            try {
                fm1.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }


        while (fm1 != null && fm1.getBackStackEntryCount() > 0) {
            try {
                fm1.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

    }

    public static void removeAllContentView(FragmentActivity activity) {

    }

    public static void configPTR(View cview) {

    }

    public static void showFragment(FragmentActivity fragAct, Fragment fragment, int fragid) {
        if(fragment==null)return;
        if(fragAct==null)return;
        // Reselecting the fragment already shown does nothing.
        if (fragment == currFragment) return;

        FragmentManager manager=fragAct.getSupportFragmentManager();

        if(manager==null)return;

        FragmentTransaction transaction=manager.beginTransaction();

        if (transaction == null) return;

        // The previous fragment is hidden, not removed, so its views and state stay; the new
        // fragment is added to fragid only the first time and later calls just show it.
        transaction.hide(currFragment);
        currFragment = fragment;

        if (fragment.isAdded()) {
            // Unlike the other helpers this uses commit, which throws IllegalStateException if the
            // activity has already saved its state.
            transaction.show(fragment).commit();
        } else {
            transaction.add(fragid, fragment).show(fragment).commit();
        }
    }

    public static void clearHiding() {

    }
}
