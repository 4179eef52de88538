<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:choose>
<c:when test="${empty userBO}"><p>No user found.</p></c:when>
<c:otherwise>
<form id="assignMemberToPropertyForm">
	<input type="hidden" name="buildingLevelPropertyId" value="${empty param.buildingLevelPropertyId ? userPropertyBO.societyPropertyBO.societyPropertyId : param.buildingLevelPropertyId}" />
	<input type="hidden" name="userId" value="${userBO.userId}" />
	<c:if test="${not empty userPropertyBO}"><input type="hidden" name="userPropertyId" value="${userPropertyBO.userPropertyId}" /></c:if>
	<c:out value="${userBO.fullName}" /> (<c:out value="${userBO.mobileNumber}" />, <c:out value="${userBO.emailId}" />)
	<label>as <select name="memberTypeId">
		<c:forEach var="memberTypeBO" items="${memberTypeBOList}">
		<option value="${memberTypeBO.userRoleId}" ${memberTypeBO.userRoleId == userPropertyBO.userRoleBO.userRoleId ? 'selected="selected"' : ''}><c:out value="${memberTypeBO.userRoleName}" /></option>
		</c:forEach>
	</select></label>
	<button type="submit">${empty userPropertyBO ? 'Add to the property' : 'Change'}</button>
</form>
<script>
$("#assignMemberToPropertyForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxsociety/assignMemberToPropery.htm", $(this).serialize(), function() {
		$("#propertyMemberSearchResult").empty();
		$("#propertyMemberGrid").trigger("reloadGrid");
	});
});
</script>
</c:otherwise>
</c:choose>
