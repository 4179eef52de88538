<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Letter and circular folders</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Letter and circular folders</h2>
<form id="folderForm">
	<label>New folder <input type="text" name="categoryName" /></label> <button type="submit">Save</button>
</form>
<div id="folderList"></div>
<script>
function loadFolders() { $("#folderList").load("${ctx}/ajaxadmin/getLetterCircularFolderDetailsList.htm"); }
$("#folderForm").submit(function() {
	$.post("${ctx}/ajaxadmin/saveLetterCircularFolderDetails.htm", $(this).serialize(), function() { $("#folderForm")[0].reset(); loadFolders(); });
	return false;
});
loadFolders();
</script>
</body>
</html>
