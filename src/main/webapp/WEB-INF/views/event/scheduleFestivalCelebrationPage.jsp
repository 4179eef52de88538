<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Festival</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Festival</h2>
<form:form modelAttribute="societyFestivalBO" action="${ctx}/event/saveFestivalDetail.htm" method="post">
<fieldset ${mode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<form:hidden path="festivalId" />
	<p><label>Festival <form:input path="festivalName" required="required" /></label></p>
	<p><label>Description <form:textarea path="festivalDescription" /></label></p>
	<p><label>From (dd/mm/yyyy) <form:input path="festivalStartDate" required="required" /></label></p>
	<p><label>To (dd/mm/yyyy) <form:input path="festivalEndDate" required="required" /></label></p>
	<p><label>Property <form:select path="societyPropertyBO">
		<form:option value="" label="" />
		<form:options items="${societyPropertyBOList}" itemValue="societyPropertyId" itemLabel="propertyName" />
	</form:select></label></p>
	<p><label>Facility <form:select path="facilityBO">
		<form:option value="" label="" />
		<form:options items="${facilityBOList}" itemValue="facilityId" itemLabel="facilityName" />
	</form:select></label></p>
	<p><label>Food <form:select path="foodTypeBO">
		<form:option value="" label="" />
		<form:options items="${foodTypeBOList}" itemValue="foodTypeId" itemLabel="foodTypeName" />
	</form:select></label></p>
	<p><label>Diet <form:select path="foodDietOptionBO">
		<form:option value="" label="" />
		<form:options items="${foodDietOptionBOList}" itemValue="foodDietOptionId" itemLabel="foodDietOptionName" />
	</form:select></label></p>
	<button type="submit">Save</button>
</fieldset>
</form:form>
<p><a href="${ctx}/event/manageAllFestivalPage.htm">All festivals</a></p>
</body>
</html>
