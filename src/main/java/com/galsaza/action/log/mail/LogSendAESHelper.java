/*
 * Encrypts or decrypts every file under a path by calling CXAESUtil with a fixed key, deleting
 * each source file after the call. A name containing "AES" anywhere marks a file as already
 * encrypted: encrypt skips such files and decrypt handles only them. Both methods recurse into
 * subdirectories but skip any nested directory whose name contains "firmware" in any case; the
 * starting directory itself is not checked. When listFiles returns null, as for a missing path,
 * nothing is processed.
 */
package com.galsaza.action.log.mail;

import java.io.File;

public class LogSendAESHelper {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String AES = "AES";

    public void encrypt(String rootfilePath) {
        File file = new File(rootfilePath);
        if(file.isFile()){
        	// The match is a plain substring test, so "AESlog.txt" is skipped as well.
        	if (file.getName().contains(AES)) {
                return;
            }
            // The target is the parent folder joined with "AES", handed to CXAESUtil together with
            // the original name.
            String targetPath = file.getParent() + File.separator + AES;
            CXAESUtil.encryptFile(file, file.getName(), targetPath, KEY);
            // The source is deleted after the call, leaving only what CXAESUtil wrote.
            file.delete();
        }else{
        	File[] fs = file.listFiles();
            //遍历该目录下的文件对象
            int len = fs == null ? 0 : fs.length;
            for(int i=0; i < len; i++){
            	File f = fs[i];
                if(f!= null && f.isFile()){
                	if (f.getName().contains(AES)) {
                        continue;
                    }
                    String targetPath = f.getParent() + File.separator + AES;
                    CXAESUtil.encryptFile(f, f.getName(), targetPath, KEY);
                    f.delete();
                }else if(f!= null){
                	// Case-insensitive, so nested folders named "Firmware", such as Logs/Firmware,
                	// are left untouched.
                	if(f.getName().toLowerCase().contains("firmware")){
                		continue;
                	}
                	encrypt(f.getAbsolutePath());
                }
            }
        }
    }

    public void decrypt(String filePath) {
        File file = new File(filePath);
        if(file.isFile()){
        	// Output goes to the file's own folder, passed with a trailing separator.
        	String targetPath = file.getParent() + File.separator;
            if (!file.getName().contains(AES)) {
                return;
            }

            File aesFile = file;
            // replace strips every "AES" occurrence, so "AESlog.txt" is written back as "log.txt".
            CXAESUtil.decryptFile(file, aesFile.getName().replace(AES, ""), targetPath, KEY);
            aesFile.delete();
        }else{
        	File[] fs = file.listFiles();
            //遍历该目录下的文件对象
            int len = fs == null ? 0 : fs.length;
            for(int i=0; i < len; i++){
            	File f = fs[i];
                if(f!= null && f.isFile()){
					String targetPath = f.getParent() + File.separator;
					if (!f.getName().contains(AES)) {
						continue;
					}

					File aesFile = f;
					CXAESUtil.decryptFile(f, aesFile.getName().replace(AES, ""), targetPath,
							KEY);
					aesFile.delete();
                }else if(f!= null){
                	if(f.getName().toLowerCase().contains("firmware")){
                		continue;
                	}
                	decrypt(f.getAbsolutePath());
                }
            }
        }
    }
}
