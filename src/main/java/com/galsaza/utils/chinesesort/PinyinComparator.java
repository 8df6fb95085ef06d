package com.galsaza.utils.chinesesort;

import android.text.TextUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<String> {


    @Override
    public int compare(String o1, String o2) {
	    return compareString(o1, o2);
    }
    
    public static int compareString (String str1, String str2) {
        String preStr = PinyinUtil.hanziToPinyin(str1);
        String nextStr = PinyinUtil.hanziToPinyin(str2);
        
        // Strings without pinyin sort before the others and count as equal to each other. A stable
        // sort then keeps their original order.
        if ( TextUtils.isEmpty(preStr) || TextUtils.isEmpty(nextStr)) {
          return TextUtils.isEmpty(preStr) ? (TextUtils.isEmpty(nextStr) ? 0 : -1) : 1;
        }
        
        if (preStr == nextStr) {
          return 0;
        } else {
          if (preStr.equals(nextStr)) {
            return 0;
          }
          
          // The comparison ignores case, and the result is reduced to -1, 0 or 1.
          int addFlag = preStr.compareToIgnoreCase(nextStr);
          if (addFlag == 0) {
            return 0;
          } else if (addFlag > 0) {
            return 1;
          } else {
            return -1;
          }
        }
  }
 

}
