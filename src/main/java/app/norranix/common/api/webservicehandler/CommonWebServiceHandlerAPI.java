/*
 * Declares the handlers for uploading, showing, saving, cropping, removing and downloading
 * attachments and images. Each takes request parameters or an upload stream and returns its
 * results by filling requestMap.
 */
package app.norranix.common.api.webservicehandler;

import app.norranix.user.bo.UserBO;

import java.io.InputStream;
import java.util.Map;

public interface CommonWebServiceHandlerAPI {

	void showAttachement(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void uploadAttachement(InputStream inputStream, String originalFileName, UserBO userBO, Map<String, Object> requestMap);

	void uploadImage(InputStream inputStream, String originalFileName, UserBO userBO, Map<String, Object> requestMap);

	void removeNotPersistedAttachement(String fileName, Map<String, Object> requestMap);

	void saveUploadedAttachement(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveUploadedCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Of these handlers, only download also takes the society id.
	 */
	void downloadAttachement(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
