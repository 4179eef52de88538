/*
 * Handles attachment files kept in the upload.dir folder: an upload is copied there under a random
 * name and reported back as JSON; it can be deleted by that name, recorded as Attachment rows for
 * four ids, listed, cropped into a new image file, or resolved for download. Results go back by
 * filling requestMap (jsonObj, attachementList, fileName, fileObject), not by return values. Every
 * path into the folder is built by getUploadFile.
 */
package app.norranix.common.impl.webservicehandler;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.common.bo.Attachment;
import app.norranix.common.threadLocal.UserThreadLocal;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CommonWebServiceHandlerImpl implements CommonWebServiceHandlerAPI {

	/**
	 * Status given to every saved attachment and the only status showAttachement asks the DAO for.
	 */
	private static final Integer ATTACHEMENT_STATUS_ACTIVE = 1;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Value("${upload.dir}")
	private String uploadDir;

	@Override
	public void showAttachement(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Each of the four ids must be present and numeric: a missing parameter gives
		// NullPointerException and bad text NumberFormatException.
		Integer attachementEntityTypeId = Integer.parseInt(requestParameterMap.get("attachementEntityTypeId")[0]);
		Long attachementEntityId = Long.parseLong(requestParameterMap.get("attachementEntityId")[0]);
		Integer attachementModuleTypeId = Integer.parseInt(requestParameterMap.get("attachementModuleTypeId")[0]);
		Long attachementModuleId = Long.parseLong(requestParameterMap.get("attachementModuleId")[0]);
		requestMap.put("attachementList", commonDaoAPI.getAllAttachementBOList(attachementEntityTypeId, attachementEntityId,
				attachementModuleTypeId, attachementModuleId, Arrays.asList(ATTACHEMENT_STATUS_ACTIVE)));
		requestMap.put("attachementEntityTypeId", attachementEntityTypeId);
		requestMap.put("attachementEntityId", attachementEntityId);
		requestMap.put("attachementModuleTypeId", attachementModuleTypeId);
		requestMap.put("attachementModuleId", attachementModuleId);
	}

	/**
	 * Stores the file in upload.dir under a new unique name; it stays a temporary file until saveUploadedAttachement
	 * records it.
	 */
	@Override
	public void uploadAttachement(InputStream inputStream, String originalFileName, UserBO userBO, Map<String, Object> requestMap) {
		File file = getUploadFile(getUniqueFileName(originalFileName));
		try {
			// With no copy options Files.copy fails with FileAlreadyExistsException if the name
			// exists; any IOException is rethrown as UncheckedIOException.
			Files.copy(inputStream, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		JSONObject jsonObj = new JSONObject();
		// fileName is the stored random name the client must send back to remove or save the file;
		// name is the original one.
		jsonObj.put("fileName", file.getName());
		jsonObj.put("name", originalFileName);
		jsonObj.put("size", file.length());
		requestMap.put("jsonObj", jsonObj);
	}

	@Override
	public void uploadImage(InputStream inputStream, String originalFileName, UserBO userBO, Map<String, Object> requestMap) {
		uploadAttachement(inputStream, originalFileName, userBO, requestMap);
	}

	@Override
	public void removeNotPersistedAttachement(String fileName, Map<String, Object> requestMap) {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("fileName", fileName);
		// File.delete returns false instead of throwing when the file is absent, so success is
		// false for a name already removed.
		jsonObj.put("success", getUploadFile(fileName).delete());
		requestMap.put("jsonObj", jsonObj);
	}

	/**
	 * Records the uploaded files (parallel parameters fileName and originalFileName) as attachments of the four ids.
	 */
	@Override
	public void saveUploadedAttachement(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// fileName and originalFileName are read as parallel arrays, index i of each describing
		// one file, so originalFileName needs at least as many entries; with no fileName parameter
		// the loop throws NullPointerException.
		String[] fileNames = requestParameterMap.get("fileName");
		String[] originalFileNames = requestParameterMap.get("originalFileName");
		// Only the first comment is used, and it goes on every attachment of the request.
		String[] attachementComment = requestParameterMap.get("attachementComment");
		// Needs UserThreadLocal filled for this thread with a Long userId; if it is unset, get()
		// returns null and this line throws.
		UserBO userBO = userDaoAPI.getUserBOByID((Long) UserThreadLocal.get().get("userId"));
		for (int i = 0; i < fileNames.length; i++) {
			Attachment attachment = new Attachment();
			attachment.setAttachementEntityTypeId(Integer.parseInt(requestParameterMap.get("attachementEntityTypeId")[0]));
			attachment.setAttachementEntityId(Long.parseLong(requestParameterMap.get("attachementEntityId")[0]));
			attachment.setAttachementModuleTypeId(Integer.parseInt(requestParameterMap.get("attachementModuleTypeId")[0]));
			attachment.setAttachementModuleId(Long.parseLong(requestParameterMap.get("attachementModuleId")[0]));
			attachment.setFileName(fileNames[i]);
			attachment.setOriginalFileName(originalFileNames[i]);
			attachment.setAttachementComment(attachementComment == null ? null : attachementComment[0]);
			attachment.setUserBO(userBO);
			attachment.setAttachementStatus(ATTACHEMENT_STATUS_ACTIVE);
			attachment.setCreatedDate(new Date());
			commonDaoAPI.saveAttachmentBO(attachment);
		}
	}

	@Override
	public void saveUploadedCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		String fileName = requestParameterMap.get("fileName")[0];
		int w = getIntParameter(requestParameterMap, "w");
		int h = getIntParameter(requestParameterMap, "h");
		// The text after the last dot names the ImageIO output format, so "a.png" is written as
		// PNG; a name with no dot uses the whole name as the format.
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
		File croppedFile = getUploadFile(getUniqueFileName(fileName));
		try {
			BufferedImage image = ImageIO.read(getUploadFile(fileName));
			// A zero or missing width or height skips cropping and the whole image is re-encoded
			// into the new file. Otherwise x and y default to 0 and the region must lie inside the
			// image, or getSubimage throws RasterFormatException; x 10, y 20, w 100, h 50 keeps
			// columns 10 to 109 and rows 20 to 69.
			if (w > 0 && h > 0) {
				image = image.getSubimage(getIntParameter(requestParameterMap, "x"), getIntParameter(requestParameterMap, "y"), w, h);
			}
			ImageIO.write(image, extension, croppedFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		requestMap.put("fileName", croppedFile.getName());
	}

	@Override
	public void downloadAttachement(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Attachment attachment = commonDaoAPI.getAttachementBO(Long.parseLong(requestParameterMap.get("attachementId")[0]));
		requestMap.put("fileObject", getUploadFile(attachment.getFileName()));
		requestMap.put("fileName", attachment.getOriginalFileName());
	}

	/**
	 * "report.pdf" gives a random UUID plus ".pdf", "a.tar.gz" keeps only ".gz", and a name with
	 * no dot gets no extension.
	 */
	private String getUniqueFileName(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return UUID.randomUUID().toString() + (dot < 0 ? "" : fileName.substring(dot));
	}

	// only the name part of a submitted file name counts, so no request reaches outside upload.dir
	private File getUploadFile(String fileName) {
		File folder = new File(uploadDir);
		folder.mkdirs();
		return new File(folder, new File(fileName).getName());
	}

	private int getIntParameter(Map<String, String[]> requestParameterMap, String name) {
		String[] values = requestParameterMap.get(name);
		// A missing or empty parameter reads as 0; only the first value counts, and non-numeric
		// text throws NumberFormatException.
		return values == null || values[0].isEmpty() ? 0 : Integer.parseInt(values[0]);
	}
}
