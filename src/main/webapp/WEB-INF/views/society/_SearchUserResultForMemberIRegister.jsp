<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${empty userBO}"><p>No user found.</p></c:when>
<c:otherwise>
<p><c:out value="${userBO.fullName}" /> (<c:out value="${userBO.mobileNumber}" />, <c:out value="${userBO.emailId}" />)
	<button type="button" class="iRegisterUserSelect" data-user-id="${userBO.userId}" data-full-name="<c:out value="${userBO.fullName}" />">Choose</button></p>
</c:otherwise>
</c:choose>
