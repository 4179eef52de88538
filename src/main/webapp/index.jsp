<%@ include file="/WEB-INF/views/index.jsp" %>
