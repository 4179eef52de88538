<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Society</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>${pageMode == 'createMode' ? 'New society (step 1 of 4)' : 'Society details'}</h2>
<form:form modelAttribute="societyBO" action="${ctx}/society/saveSocietyDetails.htm" method="post">
	<form:hidden path="societyId" />
	<p><label>Name <form:input path="societyName" required="required" /></label></p>
	<p><label>Address <form:textarea path="societyAddress" /></label></p>
	<p><label>Country <form:select path="countryBO">
		<form:option value="" label="" />
		<form:options items="${countryBOList}" itemValue="countryId" itemLabel="countryName" />
	</form:select></label></p>
	<p><label>Current fiscal year, named by the year it ends in (e.g. 2025 for 2024-25) <form:input path="currentAccountFiscalYear" type="number" required="required" /></label></p>
	<c:if test="${pageMode != 'viewMode'}">
	<button type="submit">${pageMode == 'createMode' ? 'Save and go on to the buildings' : 'Save'}</button>
	</c:if>
</form:form>
<c:if test="${pageMode == 'createMode'}">
<p><a href="${ctx}/society/importNewSocietyPage.htm">Import a society from a file instead</a></p>
</c:if>
<c:if test="${not empty societyBO.societyId and pageMode != 'viewMode'}">
<h3>Logo</h3>
<c:if test="${not empty societyBO.profileImageFileName}"><img src="${ctx}/uploads/${societyBO.profileImageFileName}" alt="" height="120" /></c:if>
<div id="imageUploadCrop"></div>
<script>
$("#imageUploadCrop").load("${ctx}/ajaxcommon/getImageUploadCropPage.htm", {attachementEntityTypeId: 3, attachementEntityId: ${societyBO.societyId},
	attachementModuleTypeId: 2, attachementModuleId: ${societyBO.societyId},
	saveUrl: "${ctx}/ajaxsociety/saveSocietyProfileCropImage.htm?societyId=${societyBO.societyId}"});
</script>
</c:if>
</body>
</html>
