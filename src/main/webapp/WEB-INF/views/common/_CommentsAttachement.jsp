<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<div id="commentsAttachement">
<table>
	<tr><th>File</th><th>Comment</th><th>By</th><th>Date</th></tr>
	<c:forEach var="attachement" items="${attachementList}">
	<tr>
		<td><form method="post" action="${ctx}/ajaxcommon/downloadAttachement.htm">
			<input type="hidden" name="attachementId" value="${attachement.attachmentId}" />
			<button type="submit"><c:out value="${attachement.originalFileName}" /></button>
		</form></td>
		<td><c:out value="${attachement.attachementComment}" /></td>
		<td><c:out value="${attachement.userBO.fullName}" /></td>
		<td><fmt:formatDate value="${attachement.createdDate}" pattern="yyyy-MM-dd HH:mm" /></td>
	</tr>
	</c:forEach>
</table>
<form id="attachementUploadForm" action="${ctx}/ajaxcommon/startUpload.htm" method="post" enctype="multipart/form-data">
	<input type="file" name="file" multiple="multiple" />
</form>
<form id="attachementSaveForm" action="${ctx}/ajaxcommon/saveUploadedAttachement.htm" method="post">
	<input type="hidden" name="attachementEntityTypeId" value="${attachementEntityTypeId}" />
	<input type="hidden" name="attachementEntityId" value="${attachementEntityId}" />
	<input type="hidden" name="attachementModuleTypeId" value="${attachementModuleTypeId}" />
	<input type="hidden" name="attachementModuleId" value="${attachementModuleId}" />
	<ul id="pendingAttachementList"></ul>
	<label>Comment <textarea name="attachementComment"></textarea></label>
	<button type="submit">Save</button>
</form>
</div>
<script>
// the controller takes one file per request, so each chosen file is posted on its own
$("#attachementUploadForm input[name=file]").change(function() {
	$.each(this.files, function(i, file) {
		var data = new FormData();
		data.append("file", file);
		$.ajax({url: $("#attachementUploadForm").attr("action"), type: "POST", data: data, processData: false, contentType: false, dataType: "json",
			success: function(result) {
				$.each(result.files, function(j, uploaded) {
					var item = $("<li>").text(uploaded.name + " (" + uploaded.size + " bytes) ");
					item.append($("<input type='hidden' name='fileName'>").val(uploaded.fileName));
					item.append($("<input type='hidden' name='originalFileName'>").val(uploaded.name));
					item.append($("<a href='#'>remove</a>").click(function(e) {
						e.preventDefault();
						$.post("${ctx}/ajaxcommon/removeNotPersistedAttachement.htm", {fileName: uploaded.fileName}, function() { item.remove(); });
					}));
					$("#pendingAttachementList").append(item);
				});
			}});
	});
	$(this).val("");
});
$("#attachementSaveForm").submit(function(e) {
	e.preventDefault();
	if ($("#pendingAttachementList li").length == 0) {
		return;
	}
	var form = $(this);
	$.post(form.attr("action"), form.serialize(), function() {
		$("#commentsAttachement").parent().load("${ctx}/ajaxcommon/getAttachementPage.htm", {
			attachementEntityTypeId: form.find("[name=attachementEntityTypeId]").val(), attachementEntityId: form.find("[name=attachementEntityId]").val(),
			attachementModuleTypeId: form.find("[name=attachementModuleTypeId]").val(), attachementModuleId: form.find("[name=attachementModuleId]").val()});
	});
});
</script>
