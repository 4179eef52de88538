<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>User details</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="isCreateMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode == 'createMode'}" />
<h2>${isCreateMode ? 'New user' : 'User details'}</h2>
<c:if test="${not empty errorMessage}"><p class="message"><c:out value="${errorMessage}" /></p></c:if>
<form:form modelAttribute="userBO" action="${ctx}/user/saveUserDetails.htm" method="post" id="userForm">
	<form:hidden path="userId" />
	<c:if test="${param.isAdminEdit}"><input type="hidden" name="isAdminEdit" value="true" /></c:if>
	<p><label>Full name <form:input path="fullName" required="required" /></label></p>
	<p><label>E-mail <form:input path="emailId" type="email" required="required" /></label> <span id="emailIdMessage"></span></p>
	<p><label>Mobile number <form:input path="mobileNumber" required="required" /></label> <span id="mobileNumberMessage"></span></p>
	<c:if test="${isCreateMode}">
	<p><label>Password <form:password path="password" required="required" /></label></p>
	</c:if>
	<p><label>Language <form:select path="localeLanguageCode"><form:option value="en">English</form:option></form:select></label></p>
	<button type="submit">Save</button>
</form:form>
<c:if test="${not isCreateMode and not empty userBO.userId}">
<h3>Photo</h3>
<c:if test="${not empty userBO.profileImageFileName}"><img src="${ctx}/uploads/${userBO.profileImageFileName}" alt="" height="120" /></c:if>
<div id="imageUploadCrop"></div>
<script>
$("#imageUploadCrop").load("${ctx}/ajaxcommon/getImageUploadCropPage.htm", {attachementEntityTypeId: 1, attachementEntityId: ${userBO.userId},
	attachementModuleTypeId: 1, attachementModuleId: ${userBO.userId}, saveUrl: "${ctx}/ajaxuser/saveUserProfileCropImage.htm"});
</script>
</c:if>
<script>
var duplicate = {};
function checkDuplicate(field, url, resultName, label) {
	$("#" + field).change(function() {
		var data = {}; data[field] = $(this).val();
		$.getJSON(url, data, function(result) {
			duplicate[field] = result[resultName];
			$("#" + field + "Message").text(result[resultName] ? label + " is already taken." : "");
		});
	});
}
checkDuplicate("emailId", "${ctx}/ajaxuser/checkEmailIdExists.htm", "isEmailIdDuplicate", "This e-mail");
checkDuplicate("mobileNumber", "${ctx}/ajaxuser/checkMobileNumberExists.htm", "isMobileNumberDuplicate", "This mobile number");
$("#userForm").submit(function(e) { if (duplicate.emailId || duplicate.mobileNumber) e.preventDefault(); });
</script>
</body>
</html>
