/*
 * Static helpers for fragment transactions. The FragmentActivity overloads act on the activity's
 * support manager and a caller-given container id. The Fragment-based methods first resolve where
 * f lives: getRealParentFragment climbs to the nearest RootFragment or the top-level fragment,
 * getRealManager picks that RootFragment's child manager or else the activity's manager, and
 * getContainerLayoutId picks R.id.fragment_root or the top fragment's own container id. Every
 * commit uses commitAllowingStateLoss, and every pop checks the back stack count and catches
 * exceptions.
 */
package com.zentalia.baseui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmsrecyclerview.R;

public class FragmentTabUtils {

	/**
	 * isHorizontal applies the same enter and exit animations to both the push and the pop;
	 * needBach adds a back stack entry so a later pop removes the fragment again.
	 */
	public static void addFragment(
		FragmentActivity context,
		Fragment fragment,
		int fragId,
		boolean needBach,
		boolean isHorizontal) {
		if (context == null || fragment == null) {
			return;
		} else {
			FragmentManager manager = context.getSupportFragmentManager();
			if (manager == null) {
				return;
			}
			FragmentTransaction fragmentTransaction = manager.beginTransaction();
			if (isHorizontal) {
				fragmentTransaction.setCustomAnimations(
						R.anim.fragment_enter,
						R.anim.fragment_out,
						R.anim.fragment_enter,
						R.anim.fragment_out);
			}
			fragmentTransaction.add(fragId, fragment);
			if (needBach) {
				fragmentTransaction.addToBackStack(null);
			}
			// commitAllowingStateLoss does not throw after the activity has saved its state, but
			// such a transaction is not kept if the activity is later restored.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	public static void replaceFragment(FragmentActivity context, Fragment fragment, int fragId, boolean needBach) {
		if (context == null || fragment == null) {
			return;
		} else {
			FragmentManager manager = context.getSupportFragmentManager();
			if (manager == null) {
				return;
			}
			FragmentTransaction fragmentTransaction = manager.beginTransaction();
			fragmentTransaction.replace(fragId, fragment);
			if (needBach) {
				fragmentTransaction.addToBackStack(null);
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	public static void popBack(FragmentActivity context) {
		if (context == null) {
			return;
		}
		FragmentManager manager = context.getSupportFragmentManager();
		if (manager == null) {
			return;
		}
		int backStackEntryCount = manager.getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			try {
				manager.popBackStack();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Example: for RootFragment A hosting B hosting C, getRealManager(C) returns A's child
	 * manager; with no RootFragment ancestor it returns the activity's manager, and null when f is
	 * missing, not added, or has no activity.
	 */
	public static FragmentManager getRealManager(Fragment f) {
		if (f == null || !f.isAdded()) {
			return null;
		}
		boolean isRootFrag = (f instanceof RootFragment);
		if (isRootFrag) {
			return f.getChildFragmentManager();
		}
		Fragment fragment = getRealParentFragment(f);
		if (fragment instanceof RootFragment) {
			return fragment.getChildFragmentManager();
		}
		FragmentActivity activity = f.getActivity();
		if (activity != null) {
			return activity.getSupportFragmentManager();
		}
		return null;
	}

	/**
	 * Recursion stops at the first RootFragment or at a fragment with no parent, which is returned
	 * even when it is not a RootFragment; null comes back if f or any ancestor reached is not
	 * added.
	 */
	public static Fragment getRealParentFragment(Fragment f) {
		if (f == null || !f.isAdded()) {
			return null;
		}
		boolean isRootFrag = (f instanceof RootFragment);
		if (isRootFrag) {
			return f;
		}
		Fragment parentFragment = f.getParentFragment();
		if (parentFragment == null) {
			return f;
		}
		return getRealParentFragment(parentFragment);
	}

	/**
	 * R.id.fragment_root is the container RootFragment fills in its child manager; otherwise the
	 * top fragment's container view id is used. Callers reject anything at or below zero,
	 * including the -1 returned here and a getId of 0.
	 */
	private static int getContainerLayoutId(Fragment f) {
		if (f == null || !f.isAdded()) {
			return -1;
		}
		Fragment fragment = getRealParentFragment(f);
		if (fragment instanceof RootFragment) {
			return R.id.fragment_root;
		}
		return fragment.getId();
	}

	/**
	 * Adds targetFrack over the current page in the container resolved from f, with animations; an
	 * already added target, a null manager or a container id at or below zero makes it a no-op.
	 */
	public static void addFragment(Fragment f, Fragment targetFrack, boolean needToBackStack) {
		if (targetFrack == null || targetFrack.isAdded()) {
			return;
		}
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		int containerLayoutId = getContainerLayoutId(f);
		if (containerLayoutId <= 0) {
			LPLogUtil.d("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
			return;
		}
		FragmentTransaction fragmentTransaction = realMgr.beginTransaction();
		fragmentTransaction.setCustomAnimations(
				R.anim.fragment_enter,
				R.anim.fragment_out,
				R.anim.fragment_enter,
				R.anim.fragment_out);
		fragmentTransaction.add(containerLayoutId, targetFrack);
		if (needToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void addFragmentNoAnimation(Fragment f, Fragment targetFrack, boolean needToBackStack) {
		if (targetFrack == null || targetFrack.isAdded()) {
			return;
		}
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		int containerLayoutId = getContainerLayoutId(f);
		if (containerLayoutId <= 0) {
			LPLogUtil.d("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
			return;
		}
		FragmentTransaction fragmentTransaction = realMgr.beginTransaction();
		fragmentTransaction.add(containerLayoutId, targetFrack);
		if (needToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void addFragmentWithClearStack(Fragment f, Fragment targetFrack, boolean needToBackStack) {
		if (targetFrack == null || targetFrack.isAdded()) {
			return;
		}
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		// The container id is read before popping because the pops may remove f itself, after
		// which isAdded is false and the lookup would give -1.
		int containerLayoutId = getContainerLayoutId(f);
		// Synchronous pops run one entry at a time until the stack is empty or one throws; if
		// entries remain, one asynchronous pop of all of them is queued.
		while (realMgr.getBackStackEntryCount() > 0) {
			try {
				realMgr.popBackStackImmediate();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		while (realMgr.getBackStackEntryCount() > 0) {
			try {
				realMgr.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		// Checked only after clearing, so the back stack is emptied even when nothing gets added.
		if (containerLayoutId <= 0) {
			LPLogUtil.d("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
			return;
		}
		FragmentTransaction fragmentTransaction = realMgr.beginTransaction();
		fragmentTransaction.add(containerLayoutId, targetFrack);
		if (needToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void addFragmentWithPop(Fragment f, Fragment targetFrack, boolean needToBackStack, int popbacknum) {
		if (targetFrack == null || targetFrack.isAdded()) {
			return;
		}
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		int containerLayoutId = getContainerLayoutId(f);
		// Pops at most popbacknum entries; zero or negative pops none, and extra iterations on an
		// empty stack do nothing. Example: popbacknum 2 with 3 entries leaves 1 before the add.
		for (int i = 0; i < popbacknum; i++) {
			if (realMgr.getBackStackEntryCount() > 0) {
				try {
					realMgr.popBackStackImmediate();
				} catch (Exception e) {
					break;
				}
			}
		}
		if (containerLayoutId <= 0) {
			LPLogUtil.d("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
			return;
		}
		FragmentTransaction fragmentTransaction = realMgr.beginTransaction();
		fragmentTransaction.add(containerLayoutId, targetFrack);
		if (needToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void replaceFragment(Fragment f, Fragment targetFrack, boolean needToBackStack) {
		if (targetFrack == null || targetFrack.isAdded()) {
			return;
		}
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		int containerLayoutId = getContainerLayoutId(f);
		if (containerLayoutId <= 0) {
			LPLogUtil.d("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
			return;
		}
		FragmentTransaction fragmentTransaction = realMgr.beginTransaction();
		fragmentTransaction.replace(containerLayoutId, targetFrack);
		if (needToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Uses context's own child manager, not the resolved one, and adds no back stack entry, so
	 * back does not undo a tab switch; frgcnt is the container view id.
	 */
	public static void changeTabFrag(Fragment context, Fragment vfrg, int frgcnt, boolean isAnim) {
		if (context == null || !context.isAdded() || vfrg == null) {
			return;
		}
		FragmentManager manager = context.getChildFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		if (isAnim) {
			fragmentTransaction.setCustomAnimations(
					R.anim.fragment_enter, R.anim.fragment_out, R.anim.fragment_enter, R.anim.fragment_out);
		}
		fragmentTransaction.replace(frgcnt, vfrg);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void popBack(Fragment f) {
		FragmentManager realMgr = getRealManager(f);
		if (realMgr == null) {
			return;
		}
		int backStackEntryCount = realMgr.getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			try {
				realMgr.popBackStack();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronized on the class so concurrent calls clear one at a time, using the same two-phase
	 * pop as addFragmentWithClearStack.
	 */
	public static synchronized void clearFragmentStack(Fragment f) {
		FragmentManager realMgr = getRealManager(f);
		while (null != realMgr && realMgr.getBackStackEntryCount() > 0) {
			try {
				realMgr.popBackStackImmediate();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		while (null != realMgr && realMgr.getBackStackEntryCount() > 0) {
			try {
				realMgr.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
