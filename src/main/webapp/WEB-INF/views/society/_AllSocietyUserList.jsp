<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="canEdit" value="${sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}" />
<c:choose>
<c:when test="${empty societyUserBOList}"><p>Nobody.</p></c:when>
<c:otherwise>
<table>
	<c:forEach var="societyUserBO" items="${societyUserBOList}">
	<tr>
		<td><c:out value="${societyUserBO.fullName}" /></td>
		<td><c:out value="${societyUserBO.mobileNumber}" /></td>
		<td><c:out value="${societyUserBO.emailId}" /></td>
		<td><c:choose>
			<c:when test="${not empty param.panelId}">
				<c:if test="${canEdit and param.panelId != '1'}">
				<a href="#" onclick="removeUserFromPanel(${societyUserBO.userId}, ${param.panelId}); return false;">Remove</a>
				</c:if>
			</c:when>
			<c:otherwise>
				<select id="panelIdOfUser${societyUserBO.userId}">
					<option value="2">Chairman</option>
					<option value="3">Secretary</option>
					<option value="4">Treasurer</option>
					<option value="5">Panel member</option>
				</select>
				<button type="button" onclick="saveUserToPanel(${societyUserBO.userId}, $('#panelIdOfUser${societyUserBO.userId}').val());">Add to the panel</button>
			</c:otherwise>
		</c:choose></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
