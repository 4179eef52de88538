<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="saveUrl" value="${empty param.saveUrl ? '/ajaxcommon/saveCropImage.htm' : param.saveUrl}" />
<div id="imageUploadAndCrop">
<form id="imageUploadForm" action="${ctx}/ajaxcommon/startUploadImage.htm" method="post" enctype="multipart/form-data">
	<input type="file" name="file" accept="image/*" />
</form>
<div><img id="uploadedImage" alt="" style="display: none" /></div>
<%-- x, y, w, h are pixels of the original image; an empty w or h keeps the whole image --%>
<form id="cropImageForm" action="${fn:escapeXml(fn:startsWith(saveUrl, ctx) ? saveUrl : ctx.concat(saveUrl))}" method="post">
	<input type="hidden" name="fileName" />
	<input type="hidden" name="attachementEntityTypeId" value="${attachementEntityTypeId}" />
	<input type="hidden" name="attachementEntityId" value="${attachementEntityId}" />
	<input type="hidden" name="attachementModuleTypeId" value="${attachementModuleTypeId}" />
	<input type="hidden" name="attachementModuleId" value="${attachementModuleId}" />
	<label>x <input type="number" name="x" value="0" min="0" /></label>
	<label>y <input type="number" name="y" value="0" min="0" /></label>
	<label>w <input type="number" name="w" min="0" /></label>
	<label>h <input type="number" name="h" min="0" /></label>
	<button type="submit" disabled="disabled">Save</button>
	<span id="cropImageMessage"></span>
</form>
</div>
<script>
$("#imageUploadForm input[name=file]").change(function() {
	var file = this.files[0];
	var data = new FormData();
	data.append("file", file);
	$.ajax({url: $("#imageUploadForm").attr("action"), type: "POST", data: data, processData: false, contentType: false, dataType: "json",
		success: function(result) {
			$("#cropImageForm input[name=fileName]").val(result.files[0].fileName);
			$("#cropImageForm button").prop("disabled", false);
			$("#uploadedImage").attr("src", URL.createObjectURL(file)).show();
			$("#cropImageMessage").text("");
		}});
});
$("#cropImageForm").submit(function(e) {
	e.preventDefault();
	$.post($(this).attr("action"), $(this).serialize(), function() {
		$("#cropImageMessage").text("Saved.");
	});
});
</script>
