<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Staff member</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${empty propertyStaffBO.propertyStaffId ? 'New staff member' : 'Staff member'}</h2>
<form:form modelAttribute="propertyStaffBO" action="${ctx}/user/savePropertyStaffPage.htm" method="post">
	<form:hidden path="propertyStaffId" />
	<form:hidden path="profileImageFileName" />
	<p><label>Full name <form:input path="fullName" required="required" /></label></p>
	<p><label>Category <form:select path="propertyStaffCategoryBO" items="${propertyStaffCategoryBOList}"
		itemValue="propertyStaffCategoryId" itemLabel="propertyStaffCategoryName" /></label></p>
	<p><label>Mobile number <form:input path="mobileNumber" /></label></p>
	<p><label>Address <form:textarea path="address" /></label></p>
	<p><label>Date of birth (dd/mm/yyyy) <form:input path="dateOfBirth" /></label></p>
	<button type="submit">Save</button>
	<button type="submit" formaction="${ctx}/user/saveAndPrintPropertyStaffPage.htm">Save and print</button>
</form:form>
<p><a href="${ctx}/user/managePropertyStaffPage.htm">All staff</a></p>
<c:if test="${not empty propertyStaffBO.propertyStaffId}">
<p><a href="${ctx}/user/propertyStaffMappingDetail.htm?propertyStaffId=${propertyStaffBO.propertyStaffId}">Properties of this staff member</a></p>
<h3>Photo</h3>
<c:if test="${not empty propertyStaffBO.profileImageFileName}"><img src="${ctx}/uploads/${propertyStaffBO.profileImageFileName}" alt="" height="120" /></c:if>
<div id="imageUploadCrop"></div>
<script>
$("#imageUploadCrop").load("${ctx}/ajaxcommon/getImageUploadCropPage.htm", {attachementEntityTypeId: 2, attachementEntityId: ${propertyStaffBO.propertyStaffId},
	attachementModuleTypeId: 1, attachementModuleId: ${propertyStaffBO.propertyStaffId},
	saveUrl: "${ctx}/ajaxuser/saveSocietyPropertyStaffProfileCropImage.htm?propertyStaffId=${propertyStaffBO.propertyStaffId}"});
</script>
</c:if>
<c:if test="${param.isSaveAndPrintSuccess}"><script>window.print();</script></c:if>
</body>
</html>
