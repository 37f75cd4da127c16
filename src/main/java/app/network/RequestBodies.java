package app.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import p.c0;
import p.x;
import p.y;

public class RequestBodies {

	/**
	 * Null and empty input both give a text/plain body with empty content, so callers never get
	 * null back.
	 */
	public static c0 textBody(String string){
		 if(string != null && !"".equals(string)){
			 return c0.create(x.i("text/plain"), string);
		 }
		 else
			 return c0.create(x.i("text/plain"), "");
	}
	
	/**
	 * Builds one part per file, in list order, each under the form field "file". A null list
	 * throws and an empty list gives an empty list.
	 */
	public static List<y.c_2> fileParts(List<File> files){
		List<y.c_2>  parts = new ArrayList<y.c_2>(files.size());
		for (File file :  files) {
			c0 requestBody = c0.create(x.i("multipart/form-data"), file);
			y.c_2 part =  y.c_2.g("file", file.getName(), requestBody);
			parts.add(part);
		}
		return  parts;
	}

	/**
	 * Same as fileParts, but the parts go under "multipartFiles" and are labelled image/png
	 * whatever the file's real type.
	 */
	public static List<y.c_2> imageParts(List<File> files){
		List<y.c_2>  parts = new ArrayList<y.c_2>(files.size());
		for (File file :  files) {
			c0 requestBody = c0.create(x.i("image/png"), file);
			y.c_2 part =  y.c_2.g("multipartFiles", file.getName(), requestBody);
			parts.add(part);
		}
		return  parts;
	}
}
