<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Import a society</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Import a society</h2>
<form method="post" action="${ctx}/ajaximportexport/downloadSocietyImportTemplate.htm">
	<button type="submit">Download the template</button>
</form>
<form id="societyImportForm">
	<label>Filled template <input type="file" name="file" required="required" /></label>
	<button type="submit">Import</button>
	<span id="societyImportMessage"></span>
</form>
<script>
$("#societyImportForm").submit(function(e) {
	e.preventDefault();
	var data = new FormData();
	data.append("file", $("#societyImportForm input[name=file]")[0].files[0]);
	$("#societyImportMessage").text("Importing ...");
	$.ajax({url: "${ctx}/ajaxcommon/startUpload.htm", type: "POST", data: data, processData: false, contentType: false, dataType: "json",
		success: function(result) {
			$.post("${ctx}/ajaximportexport/processSocietyImport.htm", {fileName: result.files[0].fileName}, function(answer) {
				$("#societyImportMessage").text(answer.success ? "The society is imported." : "The import failed.");
			}, "json").fail(function() { $("#societyImportMessage").text("The import failed."); });
		}});
});
</script>
</body>
</html>
