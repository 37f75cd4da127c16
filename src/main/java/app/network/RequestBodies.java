/*
 * Builds OkHttp request bodies for uploads. A string becomes a text/plain body. Each file in a
 * list becomes its own multipart part named after the file: under form field "file" with type
 * multipart/form-data, or under "multipartFiles" with type image/png.
 */
package app.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class RequestBodies {

	public static RequestBody textBody(String string){
		 // A null string and an empty string both give an empty text/plain body, so callers never
		 // have to check for null first.
		 if(string != null && !"".equals(string)){
			 return RequestBody.create(MediaType.parse("text/plain"), string);
		 }
		 else
			 return RequestBody.create(MediaType.parse("text/plain"), "");
	}
	
	public static List<MultipartBody.Part> fileParts(List<File> files){
		// The list is sized to the input, one part per file. Passing a null list throws
		// NullPointerException here.
		List<MultipartBody.Part>  parts = new ArrayList<MultipartBody.Part>(files.size());
		for (File file :  files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			MultipartBody.Part part =  MultipartBody.Part.createFormData("file", file.getName(), requestBody);
			parts.add(part);
		}
		return  parts;
	}

	public static List<MultipartBody.Part> imageParts(List<File> files){
		List<MultipartBody.Part>  parts = new ArrayList<MultipartBody.Part>(files.size());
		for (File file :  files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
			MultipartBody.Part part =  MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);
			parts.add(part);
		}
		return  parts;
	}
}
