<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Advertisement</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Advertisement</h2>
<p><a href="${ctx}/admin/manageAdvertisementPage.htm">All advertisements</a></p>
<form:form modelAttribute="advertiseDetailsBO" method="post" action="${ctx}/admin/saveAdvertisementDetailsPage.htm">
	<form:hidden path="advertiseDetailsId" /><form:hidden path="imageName" />
	<p><label>Provider <form:input path="providerName" /></label> <label>Title <form:input path="advertiseTitle" /></label></p>
	<p><label>Description <form:textarea path="advertiseDescription" /></label></p>
	<p><label>Contact number <form:input path="contactNumber" /></label> <label>E-mail <form:input path="emailId" /></label>
		<label>Address <form:input path="address" /></label></p>
	<p><label>Type <form:select path="providerTypeId"><form:option value="1">Advertisement</form:option><form:option value="2">Sponsor</form:option></form:select></label>
		<label>Status <form:select path="status"><form:option value="1">Active</form:option><form:option value="0">Inactive</form:option></form:select></label></p>
	<p>Pages: <form:checkboxes path="pageCodeList" items="${allPageCodeList}" itemValue="id" itemLabel="pageName" /></p>
	<p>Categories: <form:checkboxes path="categoryList" items="${allCategoryList}" itemValue="id" itemLabel="categoryName" /></p>
	<button type="submit">Save</button>
</form:form>
<c:if test="${not empty advertiseDetailsBO.advertiseDetailsId}">
<h3>Image</h3>
<c:if test="${not empty advertiseDetailsBO.imageName}"><img src="${ctx}/uploads/${advertiseDetailsBO.imageName}" alt="" /></c:if>
<div id="imageCrop"></div>
<script>
$("#imageCrop").load("${ctx}/ajaxcommon/getImageUploadCropPage.htm", {attachementEntityTypeId: 0, attachementEntityId: ${advertiseDetailsBO.advertiseDetailsId},
	attachementModuleTypeId: 0, attachementModuleId: 0, saveUrl: "/ajaxadmin/saveAdvertiseSponsorCropImage.htm"});
</script>
</c:if>
</body>
</html>
